/*
 * Loads YAML files from the classpath into a Spring context's environment as property sources.
 * loadYmlConfig merges the file with the already-registered application and active-profile sources
 * and appends the result at lowest precedence. loadYmlConfigAfter registers the file unmerged at
 * highest precedence. The profile variants derive a file name such as config-dev.yml via
 * getProfileConfigName and load it only when isConfigExists finds it. loadYmlAndProfileConfig
 * combines both: the base file first, then one file per active profile.
 */
package com.jaldatec.assist.wraps;

import com.jaldatec.assist.global.exception.FzyRuntimeException;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.boot.env.OriginTrackedMapPropertySource;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * Spring yml配置文件处理
 *
 */
public class SpringYmlConfigWrap {

	private static final Logger log = LoggerFactory.getLogger(SpringYmlConfigWrap.class);

	/**
	 * 加载yml格式的配置文件
	 * 
	 * @param context
	 * @param customConfigName 配置文件名称 路径如：/config/config.yml
	 * @throws FzyRuntimeException
	 */
	public static void loadYmlConfig(ConfigurableApplicationContext context, String customConfigName)
			throws FzyRuntimeException {
		YamlPropertiesFactoryBean yml = new YamlPropertiesFactoryBean();
		yml.setResources(new Resource[] { new ClassPathResource(customConfigName) });
		// A null result from parsing stops the load with FzyRuntimeException before any property
		// source is touched.
		if (yml.getObject() == null) {
			throw new FzyRuntimeException("加载配置文件错误" + customConfigName);
		}
		OriginTrackedMapPropertySource originTrackedMapPropertySource = new OriginTrackedMapPropertySource(
				customConfigName, yml.getObject());
		MutablePropertySources propertySources = context.getEnvironment().getPropertySources();
		// 配置文件属性与application配置合并后追加到末尾
		Enumeration<?> enumeration = yml.getObject().propertyNames();
		Map<String, Object> map = new HashMap<String, Object>();
		while (enumeration.hasMoreElements()) {
			String key = enumeration.nextElement().toString();
			// Values are read through the property source, not the raw Properties; keys whose
			// value comes back null are left out of the map.
			Object value = originTrackedMapPropertySource.getProperty(key);
			if (value != null) {
				map.put(key, value);
			}
		}
		// Keys from sources whose name contains "application." overwrite same-named keys from the
		// custom file, so application settings win in the merged copy; each such source must be an
		// OriginTrackedMapPropertySource for the cast to succeed.
		for (PropertySource<?> ps : propertySources) {
			if (ps.getName().contains("application.")) {
				OriginTrackedMapPropertySource rootConfig = (OriginTrackedMapPropertySource) ps;
				String[] rootKeys = rootConfig.getPropertyNames();
				for (String key : rootKeys) {
					map.put(key, rootConfig.getProperty(key));
				}
			}
		}
		String[] activeProfiles = context.getEnvironment().getActiveProfiles();
		// Profile sources are looked up by an exact name built from the profile, e.g. dev gives
		// "applicationConfig: [classpath:/config/application-dev.yml]"; a missing one is skipped,
		// and a found one overwrites both earlier layers.
		for (String activeProfile : activeProfiles) {
			OriginTrackedMapPropertySource childConfig = (OriginTrackedMapPropertySource) propertySources
					.get("applicationConfig: [classpath:/config/application-" + activeProfile + ".yml]");
			if (childConfig != null) {
				String[] childKeys = childConfig.getPropertyNames();
				for (String key : childKeys) {
					map.put(key, childConfig.getProperty(key));
				}
			}
		}
		originTrackedMapPropertySource = new OriginTrackedMapPropertySource(customConfigName, map);
		// Registered under the custom file's name at the end, so every source already present
		// takes precedence over the merged copy.
		propertySources.addLast(originTrackedMapPropertySource);
	}

	public static void loadYmlConfigAfter(ConfigurableApplicationContext context, String customConfigName)
			throws FzyRuntimeException {
		YamlPropertiesFactoryBean yml = new YamlPropertiesFactoryBean();
		yml.setResources(new Resource[] { new ClassPathResource(customConfigName) });
		if (yml.getObject() == null) {
			throw new FzyRuntimeException("加载配置文件错误" + customConfigName);
		}
		OriginTrackedMapPropertySource originTrackedMapPropertySource = new OriginTrackedMapPropertySource(
				customConfigName, yml.getObject());
		MutablePropertySources propertySources = context.getEnvironment().getPropertySources();
		// addFirst gives this file precedence over all sources registered so far, including the
		// application files.
		propertySources.addFirst(originTrackedMapPropertySource);
		log.info("加载配置文件: " + customConfigName);
	}

	/**
	 * 加载yml格式的活动配置文件
	 * 
	 * @param context
	 * @param customConfigName 如：/config/config.yml
	 * @param profileActive
	 * @throws FzyRuntimeException
	 */
	public static boolean loadYmlProfileConfig(ConfigurableApplicationContext context, String customConfigName,
			String profileActive) throws FzyRuntimeException {
		// A blank profile returns false without looking up any file or changing the context.
		if (StringUtils.isNotBlank(profileActive)) {
			String profileConfigName = getProfileConfigName(customConfigName, profileActive, "-");
			if (isConfigExists(profileConfigName)) {
				loadYmlConfig(context, profileConfigName);
				return true;
			}
		}
		return false;
	}

	public static boolean loadYmlProfileConfigAfter(ConfigurableApplicationContext context, String customConfigName,
			String profileActive) throws FzyRuntimeException {
		if (StringUtils.isNotBlank(profileActive)) {
			String profileConfigName = getProfileConfigName(customConfigName, profileActive, "-");
			if (isConfigExists(profileConfigName)) {
				loadYmlConfigAfter(context, profileConfigName);
				return true;
			}
		}
		return false;
	}

	public static boolean loadYmlAndProfileConfig(ConfigurableApplicationContext context, String customConfigName) {
		loadYmlConfig(context, customConfigName); // 加载默认配置
		String[] profileActives = context.getEnvironment().getActiveProfiles();
		// Stays true when no profile is active.
		boolean loaded = true;
		if (profileActives.length > 0) { // 加载活动配置
			for (String profileActive : profileActives) {
				// The default file is already loaded; a profile without its own file is skipped and
				// makes the result false. Each loaded profile is added first, so later profiles win
				// over earlier ones.
				if (!loadYmlProfileConfigAfter(context, customConfigName, profileActive)) {
					loaded = false;
				}
			}
		}
		return loaded;
	}

	public static boolean isConfigExists(String configName) {
		ClassPathResource resource = new ClassPathResource(configName);
		return resource.exists();
	}

	/**
	 * Inserts split plus profile before the last extension of the last path segment:
	 * "/config/config.yml" with "dev" and "-" splits into ["", "config", "config.yml"], the name
	 * becomes "config-dev.yml", and the join gives "/config/config-dev.yml"; a name without a dot
	 * just gets the suffix appended, and a blank name is returned unchanged.
	 */
	public static String getProfileConfigName(String configName, String profileActive, String split) {
		if (StringUtils.isBlank(configName)) {
			return configName;
		}
		List<String> paths = Arrays.asList(configName.split("\\/"));
		int pathLen = paths.size();
		String fileName = paths.get(pathLen - 1);
		List<String> names = Arrays.asList(fileName.split("\\."));
		int nameLen = names.size();
		if (nameLen > 1) {
			names.set(nameLen - 2, names.get(nameLen - 2) + split + profileActive);
		} else {
			names.set(0, names.get(0) + split + profileActive);
		}
		paths.set(pathLen - 1, String.join(".", names));
		return String.join("/", paths);
	}

}
