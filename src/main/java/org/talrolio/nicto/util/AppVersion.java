/*
 * Reads the running app's own version code and name from the PackageManager, falling back to 0 and
 * an empty string when the package lookup fails. The static methods on AppVersion delegate to the
 * single Companion helper, which does the actual lookup.
 */
package org.talrolio.nicto.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersion {
   public static final AppVersion.AppVersionHelper Companion = new AppVersion.AppVersionHelper((DefaultConstructorMarker)null);

   public static final int getVersionCode(Context context) {
      return Companion.getVersionCode(context);
   }

   public static final String getVersionName(Context context) {
      return Companion.getVersionName(context);
   }

   public static final class AppVersionHelper {
      private AppVersionHelper() {
      }

      public AppVersionHelper(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Looks up the app's own package with flags 0; a NameNotFoundException gives 0 instead of
       * propagating, and a null context throws before any lookup.
       */
      public final int getVersionCode(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");

         int versionCode;
         try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
         } catch(PackageManager.NameNotFoundException e) {
            versionCode = 0;
         }

         return versionCode;
      }

      /**
       * Unlike getVersionCode, a null context is accepted and returns the empty string, as does a
       * failed lookup.
       */
      public final String getVersionName(Context context) {
         String versionName = "";
         if (context != null) {
            try {
               String packageVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
               // A null versionName throws here instead of being returned, so only lookup failures
               // fall back to the empty string.
               Intrinsics.checkExpressionValueIsNotNull(packageVersionName, "pi.versionName");
               versionName = packageVersionName;
            } catch (PackageManager.NameNotFoundException e) {
               ;
            }
         }

         return versionName;
      }
   }
}
