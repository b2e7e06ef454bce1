/*
 * Loads theme lists from a remote wallpaper endpoint and publishes them through LiveData. Each
 * request is built as a ParamRequest. Each response is decrypted with EncodeUtils, URL-decoded and
 * parsed into ThemeList with fastjson. loadThemeList handles the first load: while a stored flag
 * is still true, it fetches a short new-user list through requestThemeList and passes it to
 * loadThemePage, which places it ahead of the page results; after that flag is cleared, only
 * loadThemePage runs. loadNextPageThemeList pages further and is gated by nextPageLoading and
 * hasNextPage. The companion lists, page counter and jump state are shared by every instance in
 * the process.
 */
package com.quavafen.callmodule.vm

import unnamed.AppLogger
import com.quavafen.callmodule.ui.fragment.DATA_SOURCE_CATEGORY
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.util.AdController
import com.quavafen.callshow.TextResolver
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.SpUtils
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ParamRequest
import unnamed.PrefsHelper
import unnamed.ThemeFileManager

class ThemeListViewModel : ViewModel() {

    private val themeLiveData by lazy {
        val liveData = MutableLiveData<Boolean>()
        for (i in 0..9) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        liveData
    }

    /**
     * The JvmName gives the generated getter its own JVM name, so it does not share a signature
     * with getNextThemeLiveData().
     */
    @get:JvmName("nextThemeLiveDataValue")
    private val nextThemeLiveData by lazy {
        MutableLiveData<Boolean>()
    }


    /**
     * Backing store for themeListData; it is filled with postValue, so loadThemePage and
     * loadNextPageThemeList can publish from IO threads.
     */
    private val mutableThemeList = MutableLiveData<List<ThemeData>>()
    val themeListData: LiveData<List<ThemeData>> = mutableThemeList
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    var currentPage = 1
        get() {
            val page = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return page
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Category sent as the first parameter of every request; loadThemeList sets it, and a
     * successful loadThemePage sets it again.
     */
    private var categoryId: Int = 0
    private var pageCategoryId: Int = 1
    private var sourceCategoryId: Int = 1

    fun setPageCategoryId(id: Int) {
        pageCategoryId = id
    }

    fun setSourceCategoryId(id: Int) {
        sourceCategoryId = id
    }
    /**
     * Sent with the first-load requests; defaults to 1 until setListType changes it.
     */
    private var listType: Int = 1
    /**
     * Keeps loadLikeThemeList from starting a second database read while one is still running.
     */
    private var isLoading: Boolean = false
    /**
     * Set from whether the last parsed list had items; once false, loadNextPageThemeList posts
     * false and sends no request.
     */
    private var hasNextPage = true

    private var loadedPage = 0

    /**
     * Page number for the next request. After a successful loadThemePage it becomes currPage + 1,
     * so currPage 1 gives 2; loadNextPageThemeList then advances it by one per call.
     */
    private var nextPage = 1
    /**
     * True from the moment a next-page request is sent until its failure callback or its
     * main-thread completion step clears it.
     */
    private var nextPageLoading = false

    /**
     * Emits Triple(0, newPeopleCategory as text, a resolved string) from showNewPeopleTip.
     */
    val newPeopleLive = Live<Triple<Int, String, String>>()

    fun setNextPageLoading(isLoading: Boolean) {
        this.nextPageLoading = isLoading
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun getNextThemeLiveData(): MutableLiveData<Boolean> {
        val liveData = nextThemeLiveData
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return liveData
    }

    fun getCategoryId(): Int {
        val id = categoryId
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return id
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setNextPage(nextPage: Int) {
        this.nextPage = nextPage
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * A nextPage of -1 keeps the current page counter. The stored flag defaults to true and is
     * cleared before the coroutine starts, so only the first call after the flag is reset takes
     * the new-user path.
     */
    fun loadThemeList(category: Int, nextPage: Int = -1) {
        val isLoadCacheTheme = SpUtils.getBoolean(sharedPrefKey, true)
        categoryId = category
        if (nextPage != -1) {
            this.nextPage = nextPage
        }

        newPeopleCategory = category
        if (isLoadCacheTheme) {
            SpUtils.putBoolean(sharedPrefKey, false)
            viewModelScope.launch(Dispatchers.IO) {
                // requestThemeList hands over newPeopleThemes on failure, or after appending on
                // success. loadThemePage then runs with that list as its leading items. If the
                // parse returns null, the callback never runs and no page is loaded.
                requestThemeList {
                    loadThemePage(category, it)
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        } else {
            // Later loads skip the new-user request, so loadThemePage starts from an empty leading
            // list.
            viewModelScope.launch(Dispatchers.IO) {
                loadThemePage(category)
                for (i in 0..9) {

                }
            }
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 加载下次分页数据
     */
    fun loadNextPageThemeList(): Job {
        // loadedPage receives the category id, not a page count, and is sent as the request's
        // first parameter.
        return viewModelScope.launch(Dispatchers.IO) {
            loadedPage = getCategoryId()
            // A request is already in flight, so this call does nothing and its response alone
            // will update the state.
            if (isNextPageLoading()) {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return@launch
            }
            // Reports that no further pages exist and shows a toast, without touching the network.
            if (!hasNextPage) {
                getNextThemeLiveData().postValue(false)
                ToastUtils.showShort(TextResolver.resolveText(""))
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return@launch
            }
            ToastUtils.showShort(TextResolver.resolveText(""))
            setNextPageLoading(true)
            // Two flags in PrefsHelper choose between the paper and list endpoints; either flag
            // set selects paper. The same choice is made in requestThemeList and loadThemePage.
            val req = (if (PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()) {
                RequestParams.createRequest(RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/paper"))
            } else {
                RequestParams.createRequest(RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/list"))
            }) as ParamRequest
            req.addParam(TextResolver.resolveText(""), loadedPage)
            req.addParam(TextResolver.resolveText(""), false)
            // The post-increment stores the current nextPage in the companion counter before
            // advancing it. For example, nextPage 2 sends page 2 and leaves nextPage at 3.
            setCurrentCategory(nextPage++)
            req.addParam(TextResolver.resolveText(""), getCurrentCategory())
            // 18 is also the cap applied to the parsed list below.
            req.addParam(TextResolver.resolveText(""), 18)
            req.addParam(TextResolver.resolveText(""), 1)
            req.send(object : IResponse<Any> {
                // Clears the loading flag and posts false, so observers can end their loading
                // state.
                override fun onFailure(code: String?, err: String?) {
                    setNextPageLoading(false)
                    getNextThemeLiveData().postValue(false)
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onSuccess(response: Any?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Any failure in decrypting, decoding or parsing becomes null; hasNextPage
                        // is then left unchanged, and false is posted below.
                        val result = try {
                            val decodeResultStr = URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), TextResolver.resolveText(""))
                            JSON.parseObject(decodeResultStr, ThemeList::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        result?.let {
                            hasNextPage = it.list?.isNotEmpty() ?: false

                            // Limits the ad path to the first 18 items; a 25-item response keeps
                            // indexes 0 to 17.
                            val end = if (it.list.size > 18) {
                                18
                            } else {
                                it.list.size
                            }

                            if (hasNextPage) {
                                if (AdController.isAdAllowed()) {
                                    val list = it.list.subList(0, end)
                                    // 在分页数据中插入广告位
                                    for ((index, data) in list.withIndex()) {
                                        // The first test matches only index 5. The second matches
                                        // indexes 5, 11 and 17, so an 18-item page gets type 6 at
                                        // those three positions.
                                        if (index % 5 == 0 && index == 5) {
                                            data.type = 6
                                        } else if ((index + 1) % 6 == 0) {
                                            data.type = 6
                                        }
                                    }

                                    // list is a subList view of the response list, and the same
                                    // items go into both companion lists and to observers.
                                    newPeopleThemes.addAll(list)
                                    allThemes.addAll(list)
                                    mutableThemeList.postValue(list)
                                } else {
                                    // Without ads the full response list is used, with no 18-item
                                    // cap.
                                    newPeopleThemes.addAll(it.list)
                                    allThemes.addAll(it.list)
                                    mutableThemeList.postValue(it.list)
                                }
                            }
                        }

                        // The flag is cleared on the main thread. True is posted only when parsing
                        // succeeded and the page was not empty.
                        withContext(Dispatchers.Main) {
                            setNextPageLoading(false)
                            getNextThemeLiveData().postValue(result != null && hasNextPage)
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                        }

                        for (i in 0..9) {

                        }
                    }
                    for (i in 0..9) {

                    }
                }

            })
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * 加载我的收藏数据
     */
    fun loadLikeThemeList(): Job {
        // The check and set of isLoading are not atomic, so two calls started at the same moment
        // can both read the database.
        return viewModelScope.launch(Dispatchers.IO) {
            if (isLoading) {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return@launch
            }
            isLoading = true
            val themeList = ThemeDao.getLikeThemeList()
            val fileManager = ThemeFileManager
            // Clearing before addAll replaces the shared list with the liked themes from ThemeDao
            // instead of appending to it.
            fileManager.themeList.clear()
            fileManager.themeList.addAll(themeList)
            isLoading = false
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    fun setListType(listType: Int) {
        this.listType = listType
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 请求新人主题列表，结果交给 newCall
     */
    private fun requestThemeList(newCall: (List<ThemeData>) -> Unit) {
        // Differs from loadThemePage's request by sending true where that one sends false, and 1
        // and 3 where it sends nextPage and 18.
        val req = (if (PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()) {
            RequestParams.createRequest(RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/paper"))
        } else {
            RequestParams.createRequest(RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/list"))
        }) as ParamRequest
        req.addParam(TextResolver.resolveText(""), categoryId)
        req.addParam(TextResolver.resolveText(""), true)
        req.addParam(TextResolver.resolveText(""), 1)
        req.addParam(TextResolver.resolveText(""), 3)
        req.addParam(TextResolver.resolveText(""), listType)
        req.addParam(TextResolver.resolveText(""), 1)
        req.send(object : IResponse<Any> {
            override fun onFailure(code: String?, err: String?) {
                // On failure the callback still runs with the current new-user list, so the page
                // load goes ahead.
                newCall.invoke(newPeopleThemes)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onSuccess(response: Any?) {
                val decodeResultStr = URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), TextResolver.resolveText(""))
                val result = JSON.parseObject(decodeResultStr, ThemeList::class.java)
                // Each call appends to the companion newPeopleThemes, so repeated first loads add
                // duplicates. Exceptions from decrypting or parsing are not caught here.
                result?.let {
                    it.list.forEach { theme ->
                        newPeopleThemes.add(theme)
                    }
                    newCall.invoke(newPeopleThemes)
                }
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

        })
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 加载的数据 放回的结果，包括是否有下一页
     */
    private fun loadThemePage(category: Int, newList: List<ThemeData> = ArrayList()) {
        // The copy keeps later mutations of the shared newList out of what is posted, and keeps
        // new-user themes ahead of the page results.
        val copy = mutableListOf<ThemeData>()
        copy.addAll(newList)
        val req = (if (PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()) {
            RequestParams.createRequest(RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/paper"))
        } else {
            RequestParams.createRequest(RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/list"))
        }) as ParamRequest
        req.addParam(TextResolver.resolveText(""), categoryId)
        req.addParam(TextResolver.resolveText(""), false)
        req.addParam(TextResolver.resolveText(""), nextPage)
        req.addParam(TextResolver.resolveText(""), 18)
        req.addParam(TextResolver.resolveText(""), listType)
        req.addParam(TextResolver.resolveText(""), 1)
        req.send(object : IResponse<Any> {
            override fun onFailure(code: String?, err: String?) {
                // Failure still publishes the leading new-user items, so the screen is not left
                // empty.
                mutableThemeList.postValue(copy)
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onSuccess(response: Any?) {
                // Decrypting and parsing move onto an IO coroutine instead of running on the
                // callback's thread.
                viewModelScope.launch(Dispatchers.IO) {
                    val decodeResultStr = URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), TextResolver.resolveText(""))
                    val result = JSON.parseObject(decodeResultStr, ThemeList::class.java)
                    result?.let {
                        // An empty page ends paging and posts only the leading items; otherwise
                        // the page is appended after them.
                        if (it.list.isEmpty()) {
                            hasNextPage = false
                            mutableThemeList.postValue(copy)
                        } else {
                            hasNextPage = true
                            copy.addAll(it.list)
                            mutableThemeList.postValue(copy)
                        }
                        setCategoryId(category)
                        // Moves the counter past the page the server reports as current, so a
                        // later request asks for the following page.
                        setNextPage(it.currPage + 1)
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

        })
        for (i in 0..9) {

        }
    }

    /**
     * 不为空，展示新人toast
     */
    fun showNewPeopleTip() {
        // Only this line reads the NEW_PEOPLE preference, and it defaults to true.
        val pref = SpUtils.getBoolean("NEW_PEOPLE", true)
        // The tip is sent only if the first-load request produced at least one new-user theme.
        if (pref && newPeopleThemes.isNotEmpty()) {
            newPeopleLive.setValue(Triple(0, newPeopleCategory.toString(), TextResolver.resolveText("")))
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 分页加载的方法
     */
    /** 首次收到数据后再请求一次第一页 */
    fun requestAgain() {
        // Passing 1 resets nextPage to page 1. Whether the new-user request runs again depends on
        // the stored flag, which the first loadThemeList clears.
        loadThemeList(categoryId, 1)
    }

    fun isNextPageLoading(): Boolean {
        val loading = nextPageLoading
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return loading
    }

    companion object {

        /**
         * Preference key for the first-load flag read and cleared in loadThemeList.
         */
        @JvmField
        val sharedPrefKey = TextResolver.resolveText("")

        /**
         * Holds the page number set by setCurrentCategory in loadNextPageThemeList; it starts at
         * 1.
         */
        private var currentCategory = 1

        /**
         * Set by setPastJumpState and logged as the event value by reportEnterType, so the setter
         * must run first.
         */
        private var pastJumpState = ""

        /** 记录进入详情页的来源 */
        fun setPastJumpState(state: String) {
            pastJumpState = state
        }

        /** 上报进入详情页的来源 */
        fun reportEnterType() {
            AppLogger.logEvent(pastJumpState)
        }

        /** 列表页打开详情时的数据来源 */
        fun getDataSource(): String = DATA_SOURCE_CATEGORY
        /**
         * Last category passed to loadThemeList; showNewPeopleTip sends it as text.
         */
        private var newPeopleCategory: Int = 1


        /**
         * Appended by requestThemeList and by next-page loads, and never cleared in this class, so
         * it spans view model instances.
         */
        private var newPeopleThemes: MutableList<ThemeData> = mutableListOf()

        /**
         * Only next-page loads append here.
         */
        private var allThemes: MutableList<ThemeData> = mutableListOf()

        val likeThemes: MutableList<ThemeData> = mutableListOf()

        /**
         * Returns the shared mutable list itself, so changes made by callers are visible to every
         * instance.
         */
        fun getNewPeopleThemes(): MutableList<ThemeData> {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return newPeopleThemes
        }

        fun getAllThemes(): MutableList<ThemeData> {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return allThemes
        }

        /**
         * Written only by loadNextPageThemeList here, just before the value is read back into the
         * request.
         */
        fun setCurrentCategory(category: Int) {
            currentCategory = category
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        fun getCurrentCategory(): Int {
            val category = currentCategory
            for (i in 0..9) {

            }
            return category
        }
    }
}
