// Stand-in for the maker's base library annotation
// com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventSubscribe: marks a one-argument method that
// EventManager calls with every posted event of the argument's type.
package com.lorvonix.lib.commonbusiness.ymmbase.util.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventSubscribe {
}
