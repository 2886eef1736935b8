// Stand-in for xUtils 2's view injection: fills @ViewInject fields and binds @OnClick methods.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object target, View root) {
        // up from the runtime class to the framework's, so a subclass keeps its parent's views
        for (Class<?> c = target.getClass(); c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            inject(target, root, c);
        }
    }

    private static void inject(final Object target, View root, Class<?> c) {
        try {
            for (Field f : c.getDeclaredFields()) {
                ViewInject inject = f.getAnnotation(ViewInject.class);
                if (inject != null) {
                    f.setAccessible(true);
                    // Null from findViewById is stored, and access failures are rethrown; xUtils 2
                    // sets the field only when a view is found, and logs errors instead of
                    // throwing.
                    f.set(target, root.findViewById(inject.value()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        for (final Method m : c.getDeclaredMethods()) {
            OnClick onClick = m.getAnnotation(OnClick.class);
            if (onClick == null) {
                continue;
            }
            m.setAccessible(true);
            for (int id : onClick.value()) {
                root.findViewById(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            m.invoke(target, v);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }
}
