/*
 * Lists this app's own providers, receivers and services through the PackageManager, and can
 * switch a list of components to a given enabled state. Both methods use the context and package
 * manager given to the constructor.
 */
package app.splits;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MissingSplitsAppComponentsHelper {
  public static final String LOGGER = Logger2.tagFor("MissingSplitsAppComponentsHelper");
  public final Context context;
  public final PackageManager packageManager;
  
  public final List<ComponentInfo> getOwnComponents() {
    try {
      ArrayList components = new ArrayList();
      // If the package name cannot be resolved, this throws NameNotFoundException, which is
      // handled below by logging and returning an empty list.
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 526);
      ProviderInfo[] providers = packageInfo.providers;
      // Each array is null when the package declares none of that kind, so a null array is skipped
      // rather than added.
      if (providers != null) {
        Collections.addAll(components, providers);
      }
      ActivityInfo[] receivers = packageInfo.receivers;
      if (receivers != null) {
        Collections.addAll(components, receivers);
      }
      ServiceInfo[] services = packageInfo.services;
      if (services != null) {
        Collections.addAll(components, services);
      }
      return components;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Logger2.error(LOGGER, String.format("Failed to resolve own package : %s", e));
    }
    // The fallback is an immutable empty list, unlike the mutable ArrayList returned on success.
    return Collections.emptyList();
  }
  
  public final void setComponentsEnabled(List<ComponentInfo> components, int enabledState) {
    Iterator iterator = components.iterator();
    while (iterator.hasNext()) {
      ComponentInfo info = (ComponentInfo)iterator.next();
      // Each component is addressed by its package and class name; an empty list makes no calls.
      packageManager.setComponentEnabledSetting(new ComponentName(info.packageName, info.name), enabledState, 1);
    }
  }
  
  public MissingSplitsAppComponentsHelper(Context context, PackageManager packageManager)
  {
    this.context = context;
    this.packageManager = packageManager;
  }
}
