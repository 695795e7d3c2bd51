/*
 * Chooses once, by the running Java major version, how reflection members are made accessible, and
 * exposes the choice as INSTANCE. Below version 9, setAccessible is called directly. From version
 * 9 on, a refused setAccessible falls back to writing the AccessibleObject's internal override
 * flag through sun.misc.Unsafe. If that fallback fails, the original exception is rethrown.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

import com.google.gson.internal.JavaVersion;

public abstract class AccessibilityHelper {
   /**
    * The version check runs once, when this class is loaded.
    */
   public static final AccessibilityHelper INSTANCE = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessibilityHelper() : new ModernAccessibilityHelper();

   public abstract void makeAccessible(AccessibleObject accessibleObject);

   /** Runtimes below major version 9: plain setAccessible works on every member. */
   static final class LegacyAccessibilityHelper extends AccessibilityHelper {
      @Override
      public void makeAccessible(AccessibleObject accessibleObject) {
         accessibleObject.setAccessible(true);
      }
   }

   /**
    * Runtimes of major version 9 and up: setAccessible may be refused by the module system; then the
    * object's "override" flag is set through sun.misc.Unsafe.
    */
   static final class ModernAccessibilityHelper extends AccessibilityHelper {
      @Override
      public void makeAccessible(AccessibleObject accessibleObject) {
         try {
            accessibleObject.setAccessible(true);
         } catch (RuntimeException refused) {
            try {
               // Unsafe is reached reflectively through its private static theUnsafe field.
               // objectFieldOffset gives the position of the override field, and putBoolean writes
               // true there on the target object.
               Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
               Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
               theUnsafe.setAccessible(true);
               Object unsafe = theUnsafe.get(null);
               long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class)
                       .invoke(unsafe, AccessibleObject.class.getDeclaredField("override"));
               unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class)
                       .invoke(unsafe, accessibleObject, offset, true);
            } catch (Exception e) {
               // Any failure in the fallback, such as a missing class, field or method, surfaces
               // as the original setAccessible error.
               throw refused;
            }
         }
      }
   }
}
