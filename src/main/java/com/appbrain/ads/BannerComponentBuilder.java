/*
 * Serves two roles picked by constructor: the first two constructors make a builder for a Firebase
 * Component, and the third makes a controller for an AppBrain banner view, with the same fields
 * holding different object types in each role. In builder mode, add() collects dependencies,
 * eagerInDefaultApp() sets the instantiation type, and build() needs loader set to a
 * ComponentFactory first. In banner mode, createBanner() starts a MediatedBannerLoader when the
 * host is visible and none exists, and destroyBanner() tears it down. show, hide, refresh and
 * release go through those two, and resize keeps the last measured size in the width and height
 * fields.
 */
package com.appbrain.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.tracing.Trace;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.ads2.AdAdapter;
import com.appbrain.banner.BannerCache;
import com.appbrain.banner.LoadedAdapter;
import com.appbrain.banner.MediatedBannerLoader;
import com.appbrain.banner.ObjectPool;
import com.appbrain.mediation.AppBrainBannerAdapter;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;

import java.util.Collections;
import java.util.HashSet;

import yads.d6$$ExternalSyntheticLambda0;
import yads.mx$$ExternalSyntheticLambda0;

/** @noinspection ALL*/
public final class BannerComponentBuilder implements AdViewController {
  /**
   * HashSet of Qualified interfaces in builder mode, a BannerConfig in banner mode; each method
   * casts it to the type of one mode, so the casts assume the mode that built this object.
   */
  public final Object interfaces;
  /**
   * HashSet of Dependency in builder mode, the AdAdapter given to the third constructor in banner
   * mode.
   */
  public final Object dependencies;
  /**
   * Builder mode: instantiation type, 0 while unset and 2 after eagerInDefaultApp. Banner mode:
   * the last width stored by resize, 0 before the first call.
   */
  public int instantiationOrWidth;
  /**
   * Builder mode: type value handed to Component, left at 0 by the constructors. Banner mode: the
   * last height stored by resize.
   */
  public int typeOrHeight;
  /**
   * Builder mode: name passed to Component as a String, null unless set from outside; banner mode:
   * the AdHost whose delegate is the AppBrainBanner.
   */
  public Object host;
  /**
   * Builder mode: set passed to Component as its last argument; banner mode: an AdHost wrapped
   * around this controller and handed to each new MediatedBannerLoader as its listener.
   */
  public final Object extra;
  /**
   * Builder mode: the ComponentFactory that build() requires; banner mode: the running
   * MediatedBannerLoader, or null before createBanner started one or after destroyBanner.
   */
  public Object loader;

  /**
   * Each class becomes an unqualified Qualified key; the HashSet drops repeats, so a class listed
   * twice counts once.
   */
  public BannerComponentBuilder(Class primaryInterface, Class[] additionalInterfaces) {
    this.host = null;
    this.interfaces = new HashSet();
    this.dependencies = new HashSet();
    this.instantiationOrWidth = 0;
    this.typeOrHeight = 0;
    this.extra = new HashSet();
    ((HashSet)this.interfaces).add(Qualified.unqualified(primaryInterface));
    for (Class iface : additionalInterfaces) {
      Trace.checkNotNull(iface, "Null interface");
      ((HashSet)this.interfaces).add(Qualified.unqualified(iface));
    }
  }

  /**
   * All additional interfaces are checked before any of them is added; they are then added
   * together through Collections.addAll.
   */
  public BannerComponentBuilder(Qualified primaryInterface, Qualified[] additionalInterfaces) {
    this.host = null;
    this.interfaces = new HashSet();
    this.dependencies = new HashSet();
    this.instantiationOrWidth = 0;
    this.typeOrHeight = 0;
    this.extra = new HashSet();
    ((HashSet)this.interfaces).add(primaryInterface);
    for (Qualified iface : additionalInterfaces) {
      Trace.checkNotNull(iface, "Null interface");
    }

    Collections.addAll((HashSet)this.interfaces, additionalInterfaces);
  }

  /**
   * Banner mode: the width and height fields start at 0 by default, and loader stays null until
   * createBanner runs.
   */
  public BannerComponentBuilder(AdHost host, BannerConfig interfaceConfig, AdAdapter dependency) {
    this.extra = new AdHost(this, 10);
    this.host = host;
    this.interfaces = interfaceConfig;
    this.dependencies = dependency;
  }

  /**
   * Keeps a component from depending on an interface it provides itself; any other dependency goes
   * into the set, where an equal one already present is kept once.
   */
  public void add(Dependency dependency) {
    Qualified anInterface = dependency.anInterface;
    if (!((HashSet) this.interfaces).contains(anInterface)) {
      ((HashSet) this.dependencies).add(dependency);
      return;
    }
    // The rejected dependency is not added; the message goes to the reporting helper instead.
    d6$$ExternalSyntheticLambda0.m("Components are not allowed to depend on interfaces they themselves provide.");
  }

  /**
   * The interface and dependency sets are copied, so later add calls on this builder leave the
   * built Component unchanged; the extra set is passed as is.
   */
  public Component build() {
    if ((ComponentFactory) this.loader != null) {
      return new Component((String) this.host, new HashSet<>((HashSet) this.interfaces), new HashSet<>((HashSet) this.dependencies),
          this.instantiationOrWidth, this.typeOrHeight, (ComponentFactory) this.loader, (HashSet) this.extra);
    }
    // Without a factory no Component is made; null comes back only if the helper returns.
    mx$$ExternalSyntheticLambda0.m$2("Missing required property: factory.");
    return null;
  }

  /**
   * Works once: moves the type from 0 to 2, and a second call, or a call after another type was
   * set, reaches the error path.
   */
  public void eagerInDefaultApp() {
    if (this.instantiationOrWidth == 0) {
      this.instantiationOrWidth = 2;
      return;
    }
    mx$$ExternalSyntheticLambda0.m$2("Instantiation type has already been set.");
  }

  /**
   * Measures with the caller's specs, then, for a side that came out 0 while an earlier non-zero
   * size is remembered, measures again with an EXACTLY spec of that size. Example: remembered
   * 320x50, new pass gives width 0 and height 50, so the second pass uses EXACTLY 320 for width
   * and the caller's height spec.
   */
  @Override
  public final void resize(int width, int height) {
      AppBrainBanner banner = (AppBrainBanner) ((AdHost) this.host).delegate;
      AppBrainBanner.a(banner, width, height);
      AppBrainBanner banner2 = (AppBrainBanner) ((AdHost) this.host).delegate;
      boolean invalidatedWidth = banner2.getMeasuredWidth() == 0 && this.instantiationOrWidth > 0;
      boolean invalidatedHeight = banner2.getMeasuredHeight() == 0 && this.typeOrHeight > 0;
      if (invalidatedWidth || invalidatedHeight) {
          int lastValidWidth = invalidatedWidth ? View.MeasureSpec.makeMeasureSpec(this.instantiationOrWidth, View.MeasureSpec.EXACTLY) : width;
          int lastValidHeight = invalidatedHeight ? View.MeasureSpec.makeMeasureSpec(this.typeOrHeight, View.MeasureSpec.EXACTLY) : height;
          AppBrainBanner.a(banner2, lastValidWidth, lastValidHeight);
      }

      // Whatever the final pass gives becomes the fallback for the next resize; a 0 stored here
      // turns the fallback off for that side.
      this.instantiationOrWidth = banner2.getMeasuredWidth();
      this.typeOrHeight = banner2.getMeasuredHeight();
  }

  /**
   * Only starts a load when the host is visible and none runs; with a hidden host it tears down
   * the current loader instead.
   */
  @Override
  public final void show() {
      this.createBanner();
  }

  /**
   * Makes sure a loader exists, or is torn down if the host is hidden, then calls onResume on the
   * currently loaded adapter, if there is one.
   */
  @Override
  public final void hide() {
      this.createBanner();
      MediatedBannerLoader loader = (MediatedBannerLoader) this.loader;
      if (loader != null) {
          LoadedAdapter adapterHolder = loader.currentAdapter;
          if (adapterHolder != null) {
              try {
                  ((AppBrainBannerAdapter) adapterHolder.adapter).onResume();
              } catch (Throwable throwable) {
                  // Adapter failures are logged at level 4 (Log.INFO) and not rethrown.
                  Log.println(4, "AppBrain", "Error resuming banner: " + u$b$EnumUnboxingLocalUtility.stringValueOf$5(adapterHolder.network) + ", " + throwable);
              }
          }
      }
  }

  /**
   * Calls onPause on the loaded adapter without creating or destroying the loader; no loader or no
   * adapter makes it a no-op.
   */
  @Override
  public final void refresh() {
      MediatedBannerLoader loader = (MediatedBannerLoader) this.loader;
      if (loader != null) {
          LoadedAdapter adapterHolder = loader.currentAdapter;
          if (adapterHolder != null) {
              try {
                  ((AppBrainBannerAdapter) adapterHolder.adapter).onPause();
              } catch (Throwable throwable) {
                  Log.println(4, "AppBrain", "Error pausing banner: " + u$b$EnumUnboxingLocalUtility.stringValueOf$5(adapterHolder.network) + ", " + throwable);
              }
          }
      }
  }

  /**
   * Reports a result only when createBanner did not start a new load: false when no loader exists
   * afterwards (host hidden or f_3 set), true when the existing loader has an adapter, and nothing
   * while it has none.
   */
  @Override
  public final void release() {
      BannerConfig config = (BannerConfig) this.interfaces;
      if (!this.createBanner()) {
          MediatedBannerLoader loader = (MediatedBannerLoader) this.loader;
          if (loader == null) {
              config.notifyAdRequestDone(false);
          } else if (loader.currentAdapter != null) {
              config.notifyAdRequestDone(true);
          }

      }
  }

  /**
   * Tears down in order: destroys the loaded adapter and tells the cache about the placement,
   * clears the loader's entries, marks it destroyed, drops the reference so createBanner can start
   * a fresh one, and empties the banner view; no-op without a loader.
   */
  public void destroyBanner() {
      MediatedBannerLoader loader = (MediatedBannerLoader) this.loader;
      if (loader != null) {
          LoadedAdapter adapterHolder = loader.currentAdapter;
          if (adapterHolder != null) {
              adapterHolder.destroy();
              BannerCache.getInstance().onDestroyed(loader.placementId);
          }

          loader.clearEntries();
          loader.destroyed = true;
          this.loader = null;
          AppBrainBanner banner = (AppBrainBanner) ((AdHost)this.host).delegate;
          banner.removeAllViews();
      }
  }

  /**
   * Returns true only when it started a new load; a hidden host destroys any loader, and an
   * existing loader or a set f_3 means no new load.
   */
  public boolean createBanner() {
      AdHost host = (AdHost)this.host;
      if (!host.isBannerVisible()) {
          this.destroyBanner();
      } else if ((MediatedBannerLoader) this.loader == null) {
          AppBrainBanner banner = (AppBrainBanner) host.delegate;
          if (!banner.f_3) {
              Context context = banner.getContext();
              BannerConfig config = (BannerConfig)this.interfaces;
              AdId adId = config.adId;
              AdHost listener = (AdHost)this.extra;

              String adUnitId = BannerCache.getInstance().getAdUnitId(adId, 2);
              MediatedBannerLoader mediatedBannerLoader = new MediatedBannerLoader(context, adId, adUnitId, listener);
              // Creates the shared ObjectPool on first use.
              if (ObjectPool.instance == null) {
                  ObjectPool.instance = new ObjectPool(0);
              }
              ObjectPool pool = ObjectPool.instance;
              MediatedBannerLoader.BannerResultListener resultListener = new MediatedBannerLoader.BannerResultListener(mediatedBannerLoader, 0);
              pool.load(mediatedBannerLoader.adId, 2, resultListener);
              // Stored after the load is requested; from here on show and release see a running
              // loader and start no other.
              this.loader = mediatedBannerLoader;
              return true;
          }
      }

      return false;
  }

}
