/*
 * Checks CollectionWrap's list helpers, whose callbacks receive the item, its index and the whole
 * list. Also checks classifyMerge, which hands each main object the follow items that share its
 * key.
 */
package com.jaldatec.assist.wraps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionWrapTest {

    @Test
    void listHelpers() {
        List<String> list = Arrays.asList("a", "bb", "a", "cc");
        // Without a separator the items are joined with commas.
        assertEquals("a,bb,a,cc", CollectionWrap.join(list));
        assertEquals("a-bb-a-cc", CollectionWrap.join(list, "-"));

        List<Integer> indexes = new ArrayList<>();
        CollectionWrap.each(list, (item, index, all) -> {
            indexes.add(index);
            // The callback interface returns a value, so a lambda used only for its side effect
            // returns null.
            return null;
        });
        assertEquals(Arrays.asList(0, 1, 2, 3), indexes);
        assertEquals(Arrays.asList(1, 2, 1, 2), CollectionWrap.map(list, (item, index, all) -> item.length()));
        assertEquals(Arrays.asList("bb", "cc"), CollectionWrap.filter(list, (item, index, all) -> item.length() == 2));

        assertTrue(CollectionWrap.some(list, (item, index, all) -> item.equals("cc")));
        // An empty list has no match, so some is false, while every below is true on it because
        // nothing fails.
        assertFalse(CollectionWrap.some(Collections.<String>emptyList(), (item, index, all) -> true));
        assertFalse(CollectionWrap.every(list, (item, index, all) -> item.length() == 1));
        assertTrue(CollectionWrap.every(Collections.<String>emptyList(), (item, index, all) -> false));

        List<String> distinct = CollectionWrap.distinct(list, (item, index, all) -> item);
        assertEquals(3, distinct.size());
        // Only the kept items are compared as a set, so the test does not depend on the order
        // distinct returns them in.
        assertEquals(new HashSet<>(Arrays.asList("a", "bb", "cc")), new HashSet<>(distinct));
    }

    static class Person {
        String id;
        List<String> orders;

        Person(String id) {
            this.id = id;
        }
    }

    @Test
    void classifyMergeHandsEachPersonItsOwnOrders() {
        List<Person> persons = Arrays.asList(new Person("1"), new Person("2"), new Person("4"));
        List<String> orders = Arrays.asList("1:a", "2:b", "1:c", "3:d");
        CollectionWrap.classifyMerge(persons, orders, new CollectionWrap.IClassifyMergeMainProcessor<Person, String>() {
            @Override
            public String getFollowKey(Person main) {
                return main.id;
            }

            @Override
            public void setFollowList(Person main, List<String> followList) {
                main.orders = followList;
            }
        }, order -> order.split(":")[0]);

        // Follow items keep their input order within a key; 3:d matches no person and is dropped,
        // and person 4 receives an empty list rather than null.
        assertEquals(Arrays.asList("1:a", "1:c"), persons.get(0).orders);
        assertEquals(Collections.singletonList("2:b"), persons.get(1).orders);
        assertEquals(Collections.emptyList(), persons.get(2).orders);
    }
}
