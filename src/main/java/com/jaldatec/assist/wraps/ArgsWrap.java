/*
 * Parses command-line arguments of the form `--key=value` into a map. `getArg` reparses the whole
 * array on each call and looks up one key.
 */
package com.jaldatec.assist.wraps;

import com.jaldatec.assist.define.Assist;
import com.jaldatec.assist.global.exception.FzyRuntimeException;

import java.util.HashMap;
import java.util.Map;

public class ArgsWrap
{

    public static Map<String, String> argsToMap(String[] args)
    {
        if (args != null && args.length > 0)
        {
            // Sizes the map for the default 0.75 load factor; e.g. 3 args give `(int)(4.0 + 0.5)`
            // = 4.
            int mapLength = (int) (args.length / 0.75f + 0.5);
            Map<String, String> argsMap = new HashMap<>(mapLength);
            for (String arg : args)
            {
                // Leading dashes of any count are stripped, so `-k=v`, `--k=v` and `k=v` all map
                // key `k` to `v`.
                arg = arg.replaceAll("^-+", "");
                String[] kv = arg.split("=");
                // Exactly one `=` with non-empty text after it is required. `a=b=c` splits into
                // three parts, and `a=` into one because `split` drops the trailing empty string;
                // both throw.
                Assist.threw(kv.length != 2, new FzyRuntimeException("命令行格式错误"));
                argsMap.put(kv[0], kv[1]);
            }
            return argsMap;
        }
        // Null or empty input yields null, not an empty map.
        return null;
    }

    public static String getArg(String[] args, String key)
    {
        Map<String, String> argsMap = argsToMap(args);
        if (argsMap == null) return null;
        return argsMap.get(key);
    }
}
