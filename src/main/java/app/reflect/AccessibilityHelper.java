package app.reflect;

import java.lang.reflect.AccessibleObject;

import app.platform.Connection;

public abstract class AccessibilityHelper {
   /**
    * Chosen once at class load: runtimes below major version 9 get the legacy helper, all others
    * the modern one.
    */
   public static final AccessibilityHelper INSTANCE = Connection.majorVersion < 9 ? new LegacyAccessibilityHelper() : new ModernAccessibilityHelper();

   public abstract void makeAccessible(AccessibleObject accessibleObject);
}
