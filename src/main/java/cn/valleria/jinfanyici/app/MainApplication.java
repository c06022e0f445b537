/*
 * Process-wide start-up and service holder. onCreate configures the fragment library and the
 * agreement config, then calls initSdks with the stored consent. Without consent only an analytics
 * pre-init runs; the full set-up waits until onPermissionRequest calls initSdks(true). That set-up
 * covers the database session, data source registrations, signature key, service client,
 * membership and ads. Getters give activities and fragments the database session, the history
 * manager, a lazily built search index and cached example HTML, and a membership callback removes
 * the banner for VIP users.
 */
package cn.valleria.jinfanyici.app;

import android.Manifest;
import android.util.Log;

import app.assets.AssetTextReader;
import common.lib.kit.app.AppComponent;
import common.lib.kit.app.AppConfigStore;
import common.lib.kit.app.agreement.AgreementBase;
import common.lib.kit.util.DeviceUtils;

import cn.valleria.discovery.dictionaries.ClassRegistry;
import cn.valleria.discovery.dictionaries.TtsTextSpeaker;
import cn.valleria.discovery.idiom.IdiomDataHandler;
import cn.valleria.discovery.term.PolytoneDataHandler;
import cn.valleria.discovery.term.TermDataHandler;
import cn.valleria.discovery.term.ZidianDataHandler;
import cn.valleria.discovery.twister.TwisterDataHandler;
import cn.valleria.greendao.gen.DaoMaster;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.agreement.AgreementConfig;
import cn.valleria.jinfanyici.data.storage.JinfanDatabaseHelper;
import cn.valleria.jinfanyici.data.history.HistoryManager;
import cn.valleria.jinfanyici.data.product.ProductIds;
import cn.valleria.jinfanyici.data.search.JinfanIndex;
import cn.valleria.jinfanyici.jni.Jinfanyici_JNI;
import cn.valleria.kkcore.ad.AdConfigManager;
import cn.valleria.kkcore.ad.BannerAdController;
import cn.valleria.kkcore.ad.ConfigBuilder;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.kkcore.ad.provider.AdProvider;
import cn.valleria.kkcore.ca.ServiceClient;
import cn.valleria.kkcore.ca.net.ServiceNetConfig;
import cn.valleria.member.model.ProMember;
import cn.valleria.member.model.ProMemberHandler;
import cn.valleria.member.model.ProductRepository;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.Fragmentation;

public class MainApplication extends AppComponent implements ProMemberHandler.Listener, AgreementBase.Listener {

    private DaoSession daoSession;
    private HistoryManager historyManager;
    private JinfanIndex jinfanRepository;
    private JinfanDatabaseHelper databaseHelper;
    private DaoMaster daoMaster;
    private String cachedHtml;

    private ProMemberHandler memberHandler;
    private ProductRepository memberRepository;
    private ServiceClient serviceClient;
    private boolean signValid = true;

    /**
     * Once UMConfigure reports it is initialized, any later call returns at once and nothing below
     * runs again.
     */
    private void initSdks(boolean isUserAgreed) {
        if (UMConfigure.isInit) {
            return;
        }

        String deviceId = DeviceUtils.getDeviceId(this);
        if (isUserAgreed) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", deviceId, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", deviceId);
        }
        if (!isUserAgreed) {
            return;
        }

        // Everything below runs only after agreement; getDaoSession and getHistoryManager return
        // null until then.
        historyManager = new HistoryManager(this);
        databaseHelper = new JinfanDatabaseHelper(this);
        daoMaster = new DaoMaster(databaseHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();

        // Binds string keys to handler classes in a shared registry; the keys are what lookups
        // use, so renaming one here breaks the matching lookup.
        ClassRegistry.registerClass("TERM_SOURCE_CLASS", TermDataHandler.class);
        ClassRegistry.registerClass("ZIDIAN_SOURCE_CLASS", ZidianDataHandler.class);
        ClassRegistry.registerClass("IdiomDataSource", IdiomDataHandler.class);
        ClassRegistry.registerClass("PolytoneDataSource", PolytoneDataHandler.class);
        ClassRegistry.registerClass("TwisterDataSource", TwisterDataHandler.class);
        ClassRegistry.registerClass("ARGUMENT_TEXT_SPEAKER_IMPL_CLASS", TtsTextSpeaker.class);

        // The native key also serves as a signature check: the value "error" clears signValid,
        // which MainActivity's checkSignature turns into an exit dialog. In every case the key is
        // also appended to the request secret below.
        String oss = Jinfanyici_JNI.getSignKey(this);
        if ("error".equalsIgnoreCase(oss)) {
            signValid = false;
        }

        AppConfigStore store = getAppConfigStore();
        serviceClient = new ServiceClient.Builder(this).build();
        store.register("SERVICE_KEY_VALLERIA", serviceClient);
        {
            // The request secret is a fixed prefix, then the app name resource, then the native
            // key, joined in that order.
            String salt = "YOUR_SIGN_SECRET" + getString(R.string.app_name) + oss;
            ServiceNetConfig netConfig = serviceClient.getNetConfig();
            netConfig.setSecret(salt);

            Map<String, String> customParams = new HashMap<>();
            // The package name goes into the network config as custom parameter ggAppBundleId.
            customParams.put("ggAppBundleId", getPackageName());
            netConfig.setCustomParams(customParams);
        }

        {
            //oaid
            final String oaid = com.blankj.utilcode.util.DeviceUtils.getAndroidID();
            // Uses the Android ID when it is present and activates at once. Otherwise it asks the
            // analytics SDK for an OAID asynchronously and falls back to a unique device ID when
            // that is empty too. Activation then happens in the callback, so it can come after
            // this method returns.
            if (!StringUtils.isEmpty(oaid)) {
                serviceClient.setOaid(oaid);
                serviceClient.activate();
            } else {
                UMConfigure.getOaid(this, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        if (StringUtils.isEmpty(oaid)) {
                            oaid = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
                        }
                        serviceClient.setOaid(oaid);
                        serviceClient.activate();
                    }
                });
            }
        }

        // The product repository and membership handler are registered in the config store under
        // fixed keys; the repository receives its product numbers before the handler is created.
        memberRepository = ProductRepository.create(this);
        store.register("KK_SERVICE_KEY_ProductCenter", memberRepository);

        ArrayList<String> productNos = ProductIds.getProductNos();
        memberRepository.setProductIds(productNos);

        memberHandler = ProMemberHandler.create(this);
        memberHandler.init(this);
        store.register("KK_SERVICE_KEY_ProMemberHandler", memberHandler);

        AdConfigManager adManager = getAdConfigManager();
        ConfigBuilder configBuilder = adManager.getConfigBuilder();
        configBuilder.setAppId("YOUR_AD_APP_ID");
        // Sets gdt as the default ad agent for both banners and the splash screen before the
        // provider is installed.
        BannerAdController.defaultBannerAgent = "gdt";
        KKSplashActivity.defaultAgentName = "gdt";
        adManager.setAdProvider(new AdProvider(this, configBuilder.build()));
    }

    @Override
    public boolean isVip() {
        // False until initSdks(true) has created the membership handler.
        return memberHandler != null && memberHandler.isVip();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onLogin() {
    }

    public HistoryManager getHistoryManager() {
        return historyManager;
    }

    @Override
    public void onAgreed() {
    }

    @Override
    public void onMemberUpdated(boolean isVip, ProMember member) {
        // Acts only on an update to VIP and then removes the current banner, if a banner
        // controller exists.
        if (!isVip) {
            return;
        }

        BannerAdController bannerAdController = this.getBannerController();
        if (bannerAdController != null) {
            if (memberHandler.isVip()) {
                bannerAdController.removeBanner();
            }
        }
    }

    public JinfanIndex getJinfanRepository() {
        // Built once on first call from the DAO session, so it needs initSdks(true) to have run;
        // before that daoSession is null and this call throws.
        if (jinfanRepository == null) {
            jinfanRepository = new JinfanIndex(daoSession.getJinfanDao());
        }

        return jinfanRepository;
    }

    @Override
    public void onRefresh() {
    }

    public String getExampleHtml() {
        // Reads the asset once and caches it. On a read error it logs and caches an empty string,
        // so later calls return empty without retrying.
        if (cachedHtml == null) {
            try {
                cachedHtml = AssetTextReader.readAssetText(getAssets(), "html/example.html");
            } catch (IOException e) {
                Log.e("JinfanWebFragment", "open html failed.");
                cachedHtml = "";
            }
        }

        return cachedHtml;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Configures the fragment library globally before any activity starts.
        Fragmentation.FragmentationBuilder config = Fragmentation.builder();
        config.stackViewMode(0);
        config.debug(false);
        config.install();

        KKSplashActivity.mainActivityClass = MainActivity.class;
        // Order matters: the agreement config is initialised and given its permission list (phone
        // state only) and this listener before initSdks reads the stored consent.
        AgreementBase agreementConfig = AgreementConfig.getInstance();
        agreementConfig.init(this);

        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);

        agreementConfig.setPermissions(permissions);
        agreementConfig.addListener(this);
        initSdks(agreementConfig.isAgreed());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    public boolean isSignValid() {
        return signValid;
    }

    @Override
    public void onPermissionRequest(int sdkCode) {
        // Called by the agreement config when permissions are to be requested. It runs the full
        // initialisation, which the UMConfigure.isInit guard skips if it already ran.
        initSdks(true);
    }
}
