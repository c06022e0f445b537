package cn.valleria.jinfanyici;

import android.util.Log;

import app.assets.AssetTextReader;
import cn.valleria.ad.KKAdSettings;
import cn.valleria.discovery.dictionaries.ClassRegistry;
import cn.valleria.discovery.idiom.IdiomDataHandler;
import cn.valleria.discovery.term.PolytoneDataHandler;
import cn.valleria.discovery.term.TermDataHandler;
import cn.valleria.discovery.term.ZidianDataHandler;
import cn.valleria.discovery.twister.TwisterDataHandler;
import cn.valleria.greendao.gen.DaoMaster;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.jinfanyici.app.MainActivity;
import cn.valleria.jinfanyici.model.db.JinfanDatabaseHelper;
import cn.valleria.jinfanyici.model.handler.IdiomTableLoader;
import cn.valleria.jinfanyici.model.handler.JinfanTableLoader;
import cn.valleria.jinfanyici.model.history.JinfanHistoryCache;
import cn.valleria.kkcore.ad.BannerAdController;
import cn.valleria.kkcore.ad.KKSplashActivity;
import common.lib.kit.app.AppComponent;

import java.io.IOException;

/**
 * Application singleton that opens the greenDAO database once and hands out the session, history
 * cache, template HTML and table loader to fragments through getApplicationContext().
 */
public class MainApplication extends AppComponent
{
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private JinfanDatabaseHelper databaseHelper;
	private JinfanHistoryCache historyCache;
	private JinfanTableLoader jinfanTableLoader;

	@Override
	public void onCreate()
	{
		super.onCreate();

		historyCache = new JinfanHistoryCache(this);

		databaseHelper = new JinfanDatabaseHelper(this);
		// The session must exist before any fragment calls getDaoSession(); getWritableDatabase()
		// runs here on the main thread during app start.
		daoMaster = new DaoMaster(databaseHelper.getWritableDatabase());
		daoSession = daoMaster.newSession();

		// These string keys are what ClassRegistry uses to look up handler classes, so they
		// must match the keys its callers use.
		ClassRegistry.registerClass("TERM_SOURCE_CLASS", TermDataHandler.class);
		ClassRegistry.registerClass("ZIDIAN_SOURCE_CLASS", ZidianDataHandler.class);
		ClassRegistry.registerClass("IdiomDataSource", IdiomDataHandler.class);
		ClassRegistry.registerClass("PolytoneDataSource", PolytoneDataHandler.class);
		ClassRegistry.registerClass("TwisterDataSource", TwisterDataHandler.class);

		// Splash screen launches this class once it finishes.
		KKSplashActivity.mainActivityClass = MainActivity.class;

		// Set default banner and splash ad agent key
		BannerAdController.defaultBannerAgent = "gdt";
		KKSplashActivity.defaultAgentName = "gdt";
	}

	public DaoSession getDaoSession()
	{
		return daoSession;
	}

	public JinfanHistoryCache getHistoryCache()
	{
		return historyCache;
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}

	private String templateHTML;

	/**
	 * Loads the asset once and caches it; on an IOException the cache becomes "", so the load is
	 * not retried and callers get an empty template.
	 */
	public String getTemplateHTML()
	{
		if (templateHTML == null)
		{
			try
			{
				this.templateHTML = AssetTextReader.readAssetText(getAssets(), "html/example.html");
			} catch (IOException e)
			{
				Log.e("JinfanWebFragment", "open html failed.");
				this.templateHTML = "";
			}
		}
		return templateHTML;
	}

	/**
	 * Created lazily on first call, which is only valid after onCreate has set daoSession.
	 */
	public JinfanTableLoader getJinfanTableLoader()
	{
		if (jinfanTableLoader == null)
		{
			jinfanTableLoader = new JinfanTableLoader(daoSession.getJinfanDao());
		}
		return jinfanTableLoader;
	}

	// Members that the still older idiom screens (Idiom*Activity, controller.*) call.
	private KKAdSettings adSettings;
	private IdiomTableLoader idiomTableLoader;

	/**
	 * The ids of the older ad layer's networks; none is set, so its agents place no ad.
	 */
	public KKAdSettings getAdSettings()
	{
		if (adSettings == null)
		{
			adSettings = new KKAdSettings();
		}
		return adSettings;
	}

	/**
	 * Created lazily on first call; it starts loading the idioms at once.
	 */
	public IdiomTableLoader getIdiomTableLoader()
	{
		if (idiomTableLoader == null)
		{
			idiomTableLoader = new IdiomTableLoader();
		}
		return idiomTableLoader;
	}
}
