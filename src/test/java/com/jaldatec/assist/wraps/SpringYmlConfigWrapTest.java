/*
 * Checks that SpringYmlConfigWrap loads a custom YAML file plus the file of each active profile
 * into an application's environment, both during a Spring Boot startup and on a bare context, and
 * how profile file names are formed. Profile values override the base file, and keys found only in
 * the base file survive.
 */
package com.jaldatec.assist.wraps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.PropertySource;

class SpringYmlConfigWrapTest {

    @Test
    void loadsCustomAndProfileConfigIntoBootEnvironment() {
        AtomicBoolean loaded = new AtomicBoolean();
        ApplicationContextInitializer<ConfigurableApplicationContext> initializer =
                context -> loaded.set(SpringYmlConfigWrap.loadYmlAndProfileConfig(context, "/config/config.yml"));
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(SpringYmlConfigWrapTest.class)
                .web(WebApplicationType.NONE).profiles("dev").initializers(initializer).run()) {
            assertTrue(loaded.get());
            ConfigurableEnvironment environment = context.getEnvironment();
            assertEquals("config-dev", environment.getProperty("custom.value"));
            assertEquals("config", environment.getProperty("custom.only"));
            // app.shared resolves to the application-dev value.
            assertEquals("application-dev", environment.getProperty("app.shared"));

            PropertySource<?> merged = environment.getPropertySources().get("/config/config.yml");
            // The source registered under the custom file's name also carries the application
            // keys, both the dev override and the base app.name.
            assertEquals("application-dev", merged.getProperty("app.shared"));
            assertEquals("application", merged.getProperty("app.name"));
        }
    }

    @Test
    void profileWithoutOwnFileIsSkipped() {
        GenericApplicationContext context = new GenericApplicationContext();
        context.getEnvironment().setActiveProfiles("qa");
        // No qa file exists, so the call returns false, yet the base file is still loaded.
        assertFalse(SpringYmlConfigWrap.loadYmlAndProfileConfig(context, "/config/config.yml"));
        assertEquals("config", context.getEnvironment().getProperty("custom.value"));
        assertFalse(SpringYmlConfigWrap.isConfigExists("/config/config-qa.yml"));

        GenericApplicationContext later = new GenericApplicationContext();
        later.getEnvironment().setActiveProfiles("qa", "dev");
        // With qa listed before dev the call still returns false, but dev's value is applied.
        assertFalse(SpringYmlConfigWrap.loadYmlAndProfileConfig(later, "/config/config.yml"));
        assertEquals("config-dev", later.getEnvironment().getProperty("custom.value"));
    }

    @Test
    void profileNameGoesBeforeLastExtension() {
        assertEquals("/config/config-dev.yml", SpringYmlConfigWrap.getProfileConfigName("/config/config.yml", "dev", "-"));
        // Only the last dot counts, and a name without a dot gets the profile appended.
        assertEquals("a.b-dev.yml", SpringYmlConfigWrap.getProfileConfigName("a.b.yml", "dev", "-"));
        assertEquals("config-dev", SpringYmlConfigWrap.getProfileConfigName("config", "dev", "-"));
    }
}
