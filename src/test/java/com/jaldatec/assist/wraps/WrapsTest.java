/*
 * Runs small checks, one per helper: argument parsing, unchecked casts, finding implementations by
 * package scan, decimal arithmetic and formatting, logger naming, thread creation and URL prefix
 * matching.
 */
package com.jaldatec.assist.wraps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldatec.assist.global.exception.FzyRuntimeException;
import com.jaldatec.assist.wraps.scan.Greeter;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class WrapsTest {

    @Test
    void argsToMap() {
        // Leading dashes are stripped, and the later env=prod overrides -env=dev.
        String[] args = {"--port=80", "-env=dev", "env=prod"};
        Map<String, String> map = ArgsWrap.argsToMap(args);
        assertEquals("80", map.get("port"));
        assertEquals("prod", ArgsWrap.getArg(args, "env"));
        assertNull(ArgsWrap.getArg(new String[0], "port"));
        // An argument with two = signs or with an empty value is rejected.
        assertThrows(FzyRuntimeException.class, () -> ArgsWrap.argsToMap(new String[]{"a=b=c"}));
        assertThrows(FzyRuntimeException.class, () -> ArgsWrap.argsToMap(new String[]{"a="}));
    }

    @Test
    void castIsUnchecked() {
        Object value = Arrays.asList("a", "b");
        List<String> list = CastWrap.cast(value);
        assertEquals("b", list.get(1));
        assertThrows(ClassCastException.class, () -> {
            // cast itself does not check the type; the ClassCastException appears when the String
            // is assigned to Integer.
            Integer number = CastWrap.cast("x");
        });
    }

    @Test
    void implementationsOfBeanType() {
        // Greeter's two nested implementations are found and instantiated; a set is compared
        // because scan order is not fixed.
        List<Greeter> greeters = ClassWrap.getImplementationsOfBeanType(Greeter.class, "com.jaldatec.assist.wraps.scan");
        Set<String> greetings = greeters.stream().map(Greeter::greet).collect(Collectors.toSet());
        assertEquals(new HashSet<>(Arrays.asList("hello", "hi")), greetings);
    }

    @Test
    void decimalArithmeticAndFormats() {
        // Plain double addition gives 0.30000000000000004, so matching 0.3 shows that the result
        // is rounded back.
        assertEquals(0.3, DoubleWrap.add(0.1, 0.2));
        assertEquals(0.58, DoubleWrap.sub(1.0, 0.42));
        assertEquals(3.3, DoubleWrap.mul(1.1, 3));
        // Division keeps ten decimal places.
        assertEquals(0.3333333333, DoubleWrap.div(1, 3));
        // Rounding goes to two places, and 2.345 rounds up.
        assertEquals(2.35, DoubleWrap.round(2.345));
        assertEquals("3.14", DoubleWrap.format(3.14159));
        // With an explicit US format the amount is rounded to cents, 12345.126 to $12,345.13; the
        // default-locale call below checks only the digits because the symbol varies by locale.
        assertEquals("$12,345.13", DoubleWrap.formatCurrency(12345.126, NumberFormat.getCurrencyInstance(Locale.US)));
        assertTrue(DoubleWrap.formatCurrency(12).endsWith("12.00"));
    }

    @Test
    void loggerIsNamedAfterClass() {
        assertEquals(WrapsTest.class.getName(), LogWrap.getLogger(WrapsTest.class).getName());
    }

    @Test
    void threadsAreNamedAndRun() throws Exception {
        ThreadWrap.DaemonThreadFactory factory = new ThreadWrap.DaemonThreadFactory("io");
        AtomicBoolean ran = new AtomicBoolean();
        Thread first = factory.newThread(() -> ran.set(true));
        // Names are the prefix plus a counter starting at 1, in brackets, and each thread from
        // this factory is a daemon.
        assertEquals("[io-1]", first.getName());
        assertTrue(first.isDaemon());
        assertEquals("[io-2]", factory.newThread(() -> { }).getName());
        first.start();
        first.join();
        assertTrue(ran.get());

        Thread current = Thread.currentThread();
        int priority = current.getPriority();
        // A new Thread normally inherits its creator's priority, so raising this one to MAX shows
        // that newThread sets the worker to NORM_PRIORITY; the finally block restores the test
        // thread.
        current.setPriority(Thread.MAX_PRIORITY);
        try {
            Thread worker = ThreadWrap.newThread(() -> { }, "worker", false);
            assertFalse(worker.isDaemon());
            assertEquals(Thread.NORM_PRIORITY, worker.getPriority());
        } finally {
            current.setPriority(priority);
        }
    }

    @Test
    void urlIsChildOfParentUnlessExcluded() {
        String[] parents = {"/api"};
        String[] excludes = {"/api/admin"};
        assertTrue(UrlWrap.isChildOf("/api/users", parents, excludes));
        assertFalse(UrlWrap.isChildOf("/api/admin/users", parents, excludes));
        // A parent must match at the start of the URL, and an excluded prefix wins over its
        // parent; a blank URL is not a child.
        assertFalse(UrlWrap.isChildOf("/web/api", parents, excludes));
        assertFalse(UrlWrap.isChildOf(" ", parents, excludes));
    }
}
