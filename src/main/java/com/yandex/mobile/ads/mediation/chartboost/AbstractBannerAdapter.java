/*
 * Connects a Chartboost banner to the mediation banner adapter contract. loadBanner parses the
 * request extras into identifiers and a supported banner size, then hands them to a BannerLoader
 * from the registry's factory, and all outcomes go back through a BannerListenerWrapper. The
 * loader is kept in a field so that getAdObject can expose the created Banner and onInvalidate can
 * detach it. getAdObject returns null until a load has created a banner, and again after
 * onInvalidate. Exceptions anywhere in the load path become an internal-error callback instead of
 * propagating.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import com.chartboost.sdk.ads.Banner;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo;

import java.util.Map;

public abstract class AbstractBannerAdapter extends MediatedBannerAdapter {

    public final AdErrorFactory errors = new AdErrorFactory();
    public final BannerSizeResolver sizeResolver = new BannerSizeResolver();
    public final AdapterInfoProvider adapterInfo;
    public final AdIdentifierMapper identifierMapper;
    public final ChartboostBannerLoaderFactory bannerManager;
    /**
     * Assigned on each load that passes the parameter check, replacing any earlier loader. It is
     * null before the first such load and after onInvalidate.
     */
    public BannerLoader loader;

    public AbstractBannerAdapter() {
        SdkVersionSource sdkVersionSource = new SdkVersionSource();
        this.adapterInfo = new AdapterInfoProvider(sdkVersionSource);
        this.identifierMapper = new AdIdentifierMapper();
        this.bannerManager = RewardedControllerRegistry.getBannerFactory();
    }

    /**
     * Returns null in three cases: no load has run, the loader has not yet created its banner, or
     * the adapter was invalidated. Otherwise it wraps the banner with empty object info.
     */
    public MediatedAdObject getAdObject() {
        Banner banner;
        BannerLoader bannerLoader = this.loader;
        if (bannerLoader != null) {
            banner = bannerLoader.banner;
        } else {
            banner = null;
        }
        if (banner != null) {
            return new MediatedAdObject(banner, new MediatedAdObjectInfo.Builder().build());
        }
        return null;
    }

    public MediatedAdapterInfo getAdapterInfo() {
        return this.adapterInfo.buildAdapterInfo();
    }

    public void loadBanner(Context context, MediatedBannerAdapter.MediatedBannerAdapterListener mediatedBannerAdapterListener, Map<String, ? extends Object> localExtras, Map<String, String> serverExtras) {
        AdRequestParams adRequestParams = new AdRequestParams(localExtras, serverExtras);
        try {
            AdIdentifiers identifiers = adRequestParams.getIdentifiers();
            Banner.BannerSize resolveBannerSize = this.sizeResolver.resolveBannerSize(adRequestParams);
            // Both values must be present. The message embeds each value, printed as null when
            // missing, so the log shows which one failed. No loader is created and this.loader
            // keeps its previous value.
            if (identifiers == null || resolveBannerSize == null) {
                AdErrorFactory adErrorFactory = this.errors;
                String message = "Invalid ad request parameters: identifiers - " + identifiers + ", size - " + resolveBannerSize;
                adErrorFactory.getClass();
                mediatedBannerAdapterListener.onAdFailedToLoad(AdErrorFactory.createInvalidParametersError(message));
                return;
            }
            BannerLoader bannerLoader = this.bannerManager.createLoader(context, resolveBannerSize);
            // Stored before loading starts so getAdObject and onInvalidate can reach the banner
            // while caching is still in flight.
            this.loader = bannerLoader;
            BannerListenerWrapper bannerListenerWrapper = new BannerListenerWrapper(mediatedBannerAdapterListener, this.errors);
            String appId = identifiers.getAppId();
            String appSignature = identifiers.getAppSignature();
            this.identifierMapper.getClass();
            // Consent, the age flag and the mediation version come straight from the request
            // params and may be null. The wrapper receives every load outcome.
            bannerLoader.loadBanner(appId, appSignature, AdIdentifierMapper.getLocation(identifiers), adRequestParams.getUserConsent(), adRequestParams.getAgeRestrictedUser(), adRequestParams.getMediationVersion(), bannerListenerWrapper);
        } catch (Throwable th) {
            AdErrorFactory adErrorFactory2 = this.errors;
            String message = th.getMessage();
            adErrorFactory2.getClass();
            mediatedBannerAdapterListener.onAdFailedToLoad(AdErrorFactory.createInternalError(message));
        }
    }

    /**
     * Detaches the banner view before dropping the references. Clearing both the loader's banner
     * and this.loader makes later getAdObject calls return null. A second call finds loader null
     * and only reassigns null.
     */
    public void onInvalidate() {
        BannerLoader bannerLoader = this.loader;
        if (bannerLoader != null) {
            Banner banner = bannerLoader.banner;
            if (banner != null) {
                banner.detach();
            }
            bannerLoader.banner = null;
        }
        this.loader = null;
    }
}
