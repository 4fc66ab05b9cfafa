/*
 * Finds classes under a package that are assignable to a given type and creates one instance of
 * each. It uses Spring's classpath scanner together with a standalone bean factory.
 */
package com.jaldatec.assist.wraps;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.SimpleBeanDefinitionRegistry;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.type.filter.AssignableTypeFilter;

public class ClassWrap
{
    public static <T> List<T> getImplementationsOfBeanType(Class<T> clazz, String clazzPackage) {
        SimpleBeanDefinitionRegistry simpleBeanDefinitionRegistry = new SimpleBeanDefinitionRegistry();
        // Passing `false` and calling `resetFilters(false)` disables the default
        // component-annotation filters, so the assignable-type filter alone decides inclusion.
        // Abstract types and interfaces are not picked up as candidates.
        ClassPathBeanDefinitionScanner scanner = new ClassPathBeanDefinitionScanner(simpleBeanDefinitionRegistry, false);
        AssignableTypeFilter assignableTypeFilter = new AssignableTypeFilter(clazz);
        scanner.setIncludeAnnotationConfig(false);
        scanner.resetFilters(false);
        scanner.addIncludeFilter(assignableTypeFilter);
        scanner.scan(clazzPackage);
        String[] beanNames = simpleBeanDefinitionRegistry.getBeanDefinitionNames();
        List<T> list = new ArrayList<>(beanNames.length);

        // The factory is fresh and standalone, so each call builds new instances that have no
        // collaborators from any application context.
        DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
        for (String beanName : beanNames){
            factory.registerBeanDefinition(beanName, simpleBeanDefinitionRegistry.getBeanDefinition(beanName));
            list.add(factory.getBean(beanName, clazz));
        }

        return list;
    }
}
