// Stand-in for xUtils' ViewUtils: fills @ViewInject fields and binds @OnClick methods by
// reflection, for the class and its own superclasses (framework and support classes are skipped).
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Looks the ids up in root, for fragments and view holders. */
    public static void inject(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && !isFramework(c.getName()); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    field.setAccessible(true);
                    try {
                        field.set(target, root.findViewById(inject.value()));
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                View.OnClickListener listener = clickListener(target, method);
                for (int id : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(listener);
                    }
                }
            }
        }
    }

    private static View.OnClickListener clickListener(final Object target, final Method method) {
        final boolean withView = method.getParameterTypes().length == 1;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (withView) {
                        method.invoke(target, v);
                    } else {
                        method.invoke(target);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                }
            }
        };
    }

    private static boolean isFramework(String name) {
        return name.startsWith("android.") || name.startsWith("java.");
    }
}
