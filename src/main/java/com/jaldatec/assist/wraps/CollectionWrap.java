/*
 * Provides index-aware list helpers in the style of array callbacks, plus key-based deduplication
 * and grouping. Every callback receives the element, its index and the whole list through the
 * `IProcessor` family of interfaces. `classifyMerge` attaches follower items to main items that
 * share a string key, through two caller-supplied key extractors.
 */
package com.jaldatec.assist.wraps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class CollectionWrap
{

    public static String join(List<?> list)
    {
        return join(list, ",");
    }

    public static <T> String join(List<T> list, String split)
    {
        // The separator is added after every element except the last; e.g. `[a, b, c]` gives
        // `a,b,c` and an empty list gives an empty string.
        return join(list, (value, index, joinList) -> String.valueOf(value) + (index < joinList.size() - 1 ? split : ""));
    }

    public static <T> String join(List<T> list, IStringProcessor<T> joinProcessor)
    {
        StringBuilder sb = new StringBuilder();
        int l = list.size();
        for (int i = 0; i < l; i++)
        {
            sb.append(joinProcessor.process(list.get(i), i, list));
        }
        return sb.toString();
    }

    public static <T> void each(List<T> list, IVoidProcessor<T> processor)
    {
        int l = list.size();
        for (int i = 0; i < l; i++)
        {
            processor.process(list.get(i), i, list);
        }
    }

    public static <T, P> List<P> map(List<T> list, IProcessor<T, P> processor)
    {
        List<P> newList = new ArrayList<>(list.size());
        int l = list.size();
        for (int i = 0; i < l; i++)
        {
            newList.add(processor.process(list.get(i), i, list));
        }
        return newList;
    }

    public static <T> List<T> filter(List<T> list, IBooleanProcessor<T> processor)
    {
        List<T> newList = new ArrayList<>(list.size());
        int l = list.size();
        for (int i = 0; i < l; i++)
        {
            if (processor.process(list.get(i), i, list))
            {
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    /**
     * Stops at the first match and returns false for an empty list.
     */
    public static <T> boolean some(List<T> list, IBooleanProcessor<T> processor)
    {
        int l = list.size();
        for (int i = 0; i < l; i++)
        {
            if (processor.process(list.get(i), i, list))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first failure and returns true for an empty list.
     */
    public static <T> boolean every(List<T> list, IBooleanProcessor<T> processor)
    {
        int l = list.size();
        for (int i = 0; i < l; i++)
        {
            if (!processor.process(list.get(i), i, list))
            {
                return false;
            }
        }
        return true;
    }


    /**
     * Keeps the first element seen for each key. Null lists and lists of size 0 or 1 are returned
     * as the same instance. The output order follows HashMap iteration over the keys, not the
     * input order.
     */
    public static <T> List<T> distinct(List<T> list, IStringProcessor<T> processor){
        if (list == null || list.size() <= 1){
            return list;
        }
        Map<String, Integer> indexMap = new HashMap<>(list.size());
        for (int i = 0 ; i < list.size() ; i ++){
            T item = list.get(i);
            String uniqueKey = processor.process(item, i, list);
            if (!indexMap.containsKey(uniqueKey)){
                indexMap.put(uniqueKey, i);
            }
        }
        return indexMap.entrySet().stream().map(entry -> list.get(entry.getValue())).collect(Collectors.toList());
    }


    /**
     * 分类合并<br>
     * 将可根据fiedKey和followKey字段的关联，分类合并一个列表到另一个列表去<br>
     * 例：<br>
     * List<Person> personList
     * List<Order> orderList<br>
     * <br>
     * 将每位Person的fileKey：id通过processor添加到另一个列表的Order的followKey：personId中。从而达到分组合并的目的
     */
    public static <T, P> List<T> classifyMerge(List<T> mainList, List<P> followList, IClassifyMergeMainProcessor<T, P> mainProcessor, IClassifyMergeFollowProcessor<P> followProcessor){
        // A single main item is returned untouched too, because of the `<= 1` test. The input list
        // itself is always returned, with its elements mutated in place.
        if (mainList == null || followList == null || mainList.size() <= 1 || followList.size() == 0){
            return mainList;
        }
        Map<String, List<T>> mainMap = new HashMap<>(mainList.size());
        Map<String, List<P>> followMap = new HashMap<>(mainList.size());

        // 根据主体的关联key进行分组
        mainList.forEach(main -> {
            String followKey = mainProcessor.getFollowKey(main);
            // Mains with a blank key are skipped and never receive `setFollowList`.
            if (StringUtils.isNoneBlank(followKey)){
                if (mainMap.containsKey(followKey)){
                    mainMap.get(followKey).add(main);
                }else{
                    mainMap.put(followKey, new ArrayList<>(Collections.singletonList(main)));
                    // A follower group is created only for keys found among the mains, so
                    // followers with other keys have nowhere to go.
                    followMap.put(followKey, new ArrayList<>());
                }
            }
        });

        // 根据关联的key将相应的关联值装入到相对应的组中
        followList.forEach(follow -> {
            String followKey = followProcessor.getKey(follow);
            // Followers whose key matches no main are dropped.
            if (followMap.containsKey(followKey)){
                followMap.get(followKey).add(follow);
            }
        });

        // 将分组好的关联字段合并到主体里
        followMap.forEach((followKey, classifyFollowList) -> {
            List<T> classifyMainList = mainMap.get(followKey);
            classifyMainList.forEach(main -> mainProcessor.setFollowList(main, classifyFollowList));
        });


        return mainList;
    }

    /**
     * Base callback receiving the element, its index and the whole list. The subinterfaces only
     * fix the result type.
     */
    public interface IProcessor<T, R>
    {
        R process(T item, int index, List<T> list);
    }

    public interface IStringProcessor<T> extends IProcessor<T, String>
    {
    }

    public interface IBooleanProcessor<T> extends IProcessor<T, Boolean>
    {
    }

    /**
     * Because the result type is `Void`, lambdas passed to `each` must return null explicitly.
     */
    public interface IVoidProcessor<T> extends IProcessor<T, Void>
    {
    }

    /**
     * `getFollowKey` supplies the grouping key of a main item, and `setFollowList` receives the
     * followers collected for that key.
     */
    public interface IClassifyMergeMainProcessor<T, P>
    {
        String getFollowKey(T main);
        void setFollowList(T main, List<P> followList);
    }

    /**
     * Supplies the key a follower is matched on against the mains' follow keys.
     */
    public interface IClassifyMergeFollowProcessor<P>
    {
        String getKey(P follow);
    }
}
