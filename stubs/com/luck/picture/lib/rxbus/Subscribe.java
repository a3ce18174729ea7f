// Stand-in for PictureSelector 2.2's rxbus (com.luck.picture.lib.rxbus.Subscribe): marks a method RxBus
// calls with posted events; code -1 means "any event of the parameter's type".
package com.luck.picture.lib.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int code() default -1;

    ThreadMode2 threadMode() default ThreadMode2.CURRENT_THREAD;
}
