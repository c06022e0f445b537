package cn.valleria.jinfanyici;

import android.util.Log;

import cn.valleria.base.FileUtil;
import cn.valleria.discovery.dictionaries.DictionaryRegister;
import cn.valleria.discovery.idiom.IdiomDataHandler;
import cn.valleria.discovery.term.PolytoneDataHandler;
import cn.valleria.discovery.term.TermDataHandler;
import cn.valleria.discovery.term.ZidianDataHandler;
import cn.valleria.discovery.twister.TwisterDataHandler;
import cn.valleria.greendao.gen.DaoMaster;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.jinfanyici.model.db.JinfanDatabaseHelper;
import cn.valleria.jinfanyici.model.handler.JinfanTableLoader;
import cn.valleria.jinfanyici.model.history.JinfanHistoryCache;
import cn.valleria.kkcore.ad.KKBannerAd;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.kkcore.app.KKBaseApplication;

import java.io.IOException;

/**
 * Application singleton that opens the greenDAO database once and hands out the session, history
 * cache, template HTML and table loader to fragments through getApplicationContext().
 */
public class MainApplication extends KKBaseApplication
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

		// These string keys are what DictionaryRegister uses to look up handler classes, so they
		// must match the keys its callers use.
		DictionaryRegister.registerDataSourceClass("TERM_SOURCE_CLASS", TermDataHandler.class);
		DictionaryRegister.registerDataSourceClass("ZIDIAN_SOURCE_CLASS", ZidianDataHandler.class);
		DictionaryRegister.registerDataSourceClass("IdiomDataSource", IdiomDataHandler.class);
		DictionaryRegister.registerDataSourceClass("PolytoneDataSource", PolytoneDataHandler.class);
		DictionaryRegister.registerDataSourceClass("TwisterDataSource", TwisterDataHandler.class);

		// Splash screen launches this class once it finishes.
		KKSplashActivity.sMainActivityClass = MainActivity.class;

		// Set default banner and splash ad agent key
		KKBannerAd.DEFAULT_AGENT_KEY = "gdt";
		KKSplashActivity.sDefaultSplashAgentKey = "gdt";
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
				this.templateHTML = FileUtil.loadAssetFileAsString(getAssets(), "html/example.html");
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
}
