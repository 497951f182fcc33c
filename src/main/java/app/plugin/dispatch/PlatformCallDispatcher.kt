/*
 * Bundles many unrelated platform-side handlers into one class whose behavior the chosen
 * constructor decides. Each constructor sets the integer kind and fills two untyped slots, target
 * and delegate. Every method casts those slots to the types it needs, so a method works only on an
 * instance built by the constructor that stored those types. The billing log methods, the
 * work-database queries, the fragment lifecycle forwarders, the platform-view forwarders and the
 * method-channel handler each read a different pairing. The interface callbacks onMethodCall,
 * onSuccess, onFailure, onListen and onCancel branch on kind, and several methods overwrite target
 * or delegate as they run, so later calls see the updated state.
 */
package app.plugin.dispatch

import android.animation.Animator
import android.animation.AnimatorSet
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.compose.runtime.I_2
import androidx.compose.runtime.k0_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ViewBoundsCheck
import androidx.work.impl.WorkDatabase_Impl
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DualSurfaceProcessorNode
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.util.OutConfig

import arraymaps.MultiValueStore
import arraymaps.ObjectList

import backends.Destinations

import changes.ChangeCollector

import io.flutter.plugin.common.EventChannel
import app.platform.PlatformRenderer
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferResized
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewResizeRequest
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewCreationRequest
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewTouch
import io.flutter.plugin.platform.PlatformViewsAccessibilityDelegate
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import io.flutter.view.AccessibilityBridge


import com.android.billingclient.api.z_2
import com.google.android.datatransport.runtime.backends.BackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.play_billing.A1_2
import com.google.android.gms.internal.play_billing.C1_2
import com.google.android.gms.internal.play_billing.F1_2
import com.google.android.gms.internal.play_billing.G1
import com.google.android.gms.internal.play_billing.i1_2
import com.google.android.gms.internal.play_billing.j1_2
import com.google.android.gms.internal.play_billing.k1_2
import com.google.android.gms.internal.play_billing.l1_2
import com.google.android.gms.internal.play_billing.p1_2
import com.google.android.gms.internal.play_billing.s1_2
import com.google.android.gms.internal.play_billing.t1_2
import com.google.android.gms.internal.play_billing.v0_2
import com.google.android.gms.internal.play_billing.v_2
import com.google.android.gms.internal.play_billing.y1_2
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.tordaria.penvo.MainActivity

import compat.ActivityPermissions
import compat.DerivedStateSupport

import deps.PluginDependency

import dev.fluttercommunity.plus.share.SharePlusPendingIntent

import encoders.FieldInfo

import com.google.android.datatransport.Encoding

import functions.Converter

import futures.ResultCallback

import helpers.CameraLog
import helpers.ManifestPermissions
import helpers.TargetNames

import inject.InstanceProvider

import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.core.internal.view.SupportMenu

import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.EventChannel.StreamHandler

import androidx.appcompat.view.ActionMode

import androidx.appcompat.view.SupportActionModeWrapper.CallbackWrapper

import org.json.JSONException
import org.json.JSONObject

import permissionhandler.PermissionManager

import permissions.PermissionResultCallback

import app.widget.PendingRequestCallback

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.BooleanRef

import share.ShareResultManager

import io.flutter.embedding.engine.systemchannels.ScribeChannel
import shared.ListObserver

import sqlite.DatabaseConfig
import sqlite.DatabaseConnection

import storage.Database
import storage.SqlQuery

import support.PluginBridge
import support.ResolveFlags

import transport.ValueEncoder

import com.google.android.datatransport.runtime.TransportRuntime

import util.BillingTransport
import util.ContextHolder

import androidx.core.view.ViewCompat

import workdb.EntityWriter
import workdb.WorkRecord

import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class PlatformCallDispatcher : ResultCallback, z_2, StreamHandler, ChangeCollector, MethodCallHandler,
    PlatformViewsAccessibilityDelegate, PlatformRenderer, InstanceProvider {

    /**
     * Fixed at construction and read only by the interface callbacks that branch on it;
     * constructors without an explicit kind parameter assign a constant, such as 14 for the
     * billing transport constructor or 20 for the permission handler.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot; its runtime type depends on the constructor, anything from a
     * FragmentManager or Context to the event sink stored by onListen. Methods cast it without
     * checking, so calling a method on an instance built for another purpose fails with
     * ClassCastException at the cast, and a null slot fails casts to non-null types.
     */
    @JvmField
    var target: Any? = null

    /**
     * Second untyped slot, paired with target. Some methods fill it lazily (createBackendFactory,
     * putAnnotation) and finishWithResult clears it after use, so a null delegate can mean either
     * not built yet or already consumed, depending on which constructor made the instance.
     */
    @JvmField
    var delegate: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
        delegate = null
    }

    /**
     * Unlike the four-argument overload below, the parameters here come as delegate first and
     * target second, so callers must pass them in that order.
     */
    constructor(kind: Int, delegate: Any?, target: Any?) {
        this.kind = kind
        this.delegate = delegate
        this.target = target
    }

    constructor(kind: Int, target: Any?, delegate: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Prepares the billing log sink. The transport runtime is initialized with the context, and a
     * transport for the PLAY_BILLING_LIBRARY source with proto encoding is stored in a new
     * BillingTransport. The given t1_2 value becomes target and is what the log methods below read
     * and replace.
     */
    constructor(context: Context?, target: t1_2?) {
        kind = 14
        val billingTransport = BillingTransport()
        try {
            TransportRuntime.initialize(context)
            billingTransport.transport = TransportRuntime.getInstance().newFactory(Destinations.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", Encoding("proto"), Converter(25))
        } catch (e: Throwable) {
            // A failure at any step marks the transport disabled instead of rethrowing, so
            // construction still completes and delegate is still assigned below; the log methods
            // cast it the same way in both cases.
            billingTransport.disabled = true
        }
        delegate = billingTransport
        this.target = target
    }

    @Throws(JSONException::class)
    constructor(json: String?) {
        kind = 13
        val jsonObject = JSONObject(json)
        target = jsonObject
        val products = jsonObject.optJSONArray("products")
        val productList = ArrayList<Any?>()
        if (products != null) {
            for (index in 0 until products.length()) {
                val product = products.optJSONObject(index)
                if (product != null) {
                    productList.add(com.android.billingclient.api.m_2(product))
                }
            }
        }
        delegate = productList
    }

    /**
     * target holds the name that buildFieldInfo later reads; delegate starts null until
     * putAnnotation creates the annotation map on first use.
     */
    constructor(name: String?, encoder: ValueEncoder?, converter: Converter?) {
        kind = 16
        target = name
        delegate = null
    }

    /**
     * Configures the share handler: the default branch of onMethodCall reads target as the
     * PluginBridge and delegate as the ShareResultManager.
     */
    constructor(pluginBridge: PluginBridge?, manager: ShareResultManager) {
        kind = 26
        target = pluginBridge
        delegate = manager
    }

    /**
     * Creates the event channel and registers this object as its stream handler inside the
     * constructor, so onListen and onCancel can be called as soon as the object exists; they store
     * and clear the sink in target, which starts null.
     */
    constructor(binaryMessenger: BinaryMessenger) {
        kind = 29
        val channel = EventChannel(binaryMessenger, "dev.steenbakker.mobile_scanner/scanner/event")
        delegate = channel
        channel.setStreamHandler(this)
    }

    /**
     * kind is both stored and used to choose the EntityWriter argument: 3, 4 and 5 pass 1, 3 and
     * 5, and any other kind passes 0. runInTransaction writes through that EntityWriter, while the
     * query methods use target as the database.
     */
    constructor(database: WorkDatabase_Impl?, kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                target = database
                delegate = EntityWriter(database, 1)
            }

            4 -> {
                target = database
                delegate = EntityWriter(database, 3)
            }

            5 -> {
                target = database
                delegate = EntityWriter(database, 5)
            }

            else -> {
                target = database
                delegate = EntityWriter(database, 0)
            }
        }
    }

    /**
     * target and delegate receive the context and the PermissionManager that the kind-20 branch of
     * onMethodCall reads; that branch checks the context for null before each use that needs it.
     */
    constructor(
        context: Context?,
        firstDependency: PluginDependency?,
        manager: PermissionManager?,
        secondDependency: PluginDependency?
    ) {
        kind = 20
        target = context
        delegate = manager
    }

    /**
     * delegate starts as an empty CopyOnWriteArrayList that each onFragment method iterates, and
     * target is the FragmentManager whose mParent decides whether an event is also forwarded
     * upward.
     */
    constructor(fragmentManager: FragmentManager?) {
        kind = 9
        target = fragmentManager
        delegate = CopyOnWriteArrayList<Any?>()
    }

    /**
     * On API level 33 and above, automatic handwriting is turned off on the view before this
     * object is installed as the ScribeChannel's input handler. The !! makes a null view throw
     * only on those levels; on older levels a null view is stored as is.
     */
    constructor(view: View?, inputMethodManager: InputMethodManager?, host: ScribeChannel) {
        kind = 23
        if (Build.VERSION.SDK_INT >= 33) {
            view!!.setAutoHandwritingEnabled(false)
        }
        delegate = view
        target = inputMethodManager
        host.inputHandler = this
    }

    /**
     * requestProductInfo reads this activity back from target to obtain the Iap client.
     */
    constructor(activity: MainActivity?) {
        kind = 22
        target = activity
    }

    /**
     * One BoundFlags object is created here with its flags at 0 and reused by findViewInRange for
     * every child it tests, so concurrent calls on one instance would share it.
     */
    constructor(callback: ViewBoundsCheck.Callback?) {
        kind = 10
        target = callback
        val boundFlags = ViewBoundsCheck.BoundFlags()
        boundFlags.mBoundFlags = 0
        delegate = boundFlags
    }

    /**
     * The single animator is wrapped in a new AnimatorSet stored in delegate; target stays null.
     */
    constructor(animator: Animator?) {
        kind = 8
        target = null
        val set = AnimatorSet()
        delegate = set
        set.play(animator)
    }

    /**
     * Kind 17 keeps a main-looper Handler in delegate and uses target for the event sink set by
     * onListen. Any other kind gets two fresh MultiValueStore instances, which removeMapping uses
     * as a group-to-key store (delegate) and a key-to-entry store (target).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                delegate = Handler(Looper.getMainLooper())
            }

            else -> {
                target = MultiValueStore()
                delegate = MultiValueStore()
            }
        }
    }

    /**
     * When the owning FragmentManager has a parent fragment, the event is first forwarded to the
     * dispatcher of that parent's parentFragmentManager with true for onlyRecursive, before this
     * instance's list in delegate is read. A top-level manager, whose mParent is null, skips the
     * upward step.
     */
    fun onFragmentPreCreated(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentPreCreated(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same upward forwarding as onFragmentPreCreated; the fragment passed up is the same instance,
     * not a copy.
     */
    fun onFragmentCreated(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentCreated(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * The view is forwarded together with the fragment, so the parent dispatcher receives the same
     * view this call received.
     */
    fun onFragmentViewCreated(fragment: Fragment, view: View, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentViewCreated(fragment, view, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Follows the same order as the other lifecycle forwarders: parent dispatcher first, then this
     * instance's own list.
     */
    fun onFragmentActivityCreated(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentActivityCreated(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    // Returns the first child matching the preferred flags, else the last one matching the acceptable flags.
    fun findViewInRange(
        fromIndex: Int,
        toIndex: Int,
        preferredFlags: Int,
        acceptableFlags: Int
    ): View? {
        // The slots must hold the BoundFlags made by the ViewBoundsCheck.Callback constructor and
        // that callback; an instance from any other constructor fails at these casts.
        val boundFlags = delegate as ViewBoundsCheck.BoundFlags
        val layoutManager = target as ViewBoundsCheck.Callback
        // The parent bounds are read once before the loop, so every child in the walk is compared
        // against the same start and end even if the layout changes during the walk.
        val start: Int = layoutManager.getParentStart()
        val end: Int = layoutManager.getParentEnd()
        // The walk steps one position at a time toward toIndex, which is never examined itself.
        // Example: 2 to 5 checks 2, 3, 4; 5 to 2 checks 5, 4, 3. Equal values check nothing and
        // return null.
        val step: Int = (if (toIndex > fromIndex) 1
        else -1)
        var acceptableMatch: View? = null
        var position = fromIndex
        while (position != toIndex) {
            val child = layoutManager.getChildAt(position)
            val childStart: Int = layoutManager.getChildStart(child)
            val childEnd: Int = layoutManager.getChildEnd(child)
            boundFlags.mRvStart = start
            boundFlags.mRvEnd = end
            boundFlags.mChildStart = childStart
            boundFlags.mChildEnd = childEnd
            // A flags value of 0 disables that test. With both at 0, the walk still visits every
            // position but returns null; with only acceptableFlags set, no early return can happen
            // and the whole range is scanned.
            if (preferredFlags != 0) {
                boundFlags.mBoundFlags = preferredFlags
                if (boundFlags.boundsMatch()) {
                    return child
                }
            }
            // Later matches overwrite earlier ones, so the acceptable result is the match farthest
            // along the walk.
            if (acceptableFlags != 0) {
                boundFlags.mBoundFlags = acceptableFlags
                if (boundFlags.boundsMatch()) {
                    acceptableMatch = child
                }
            }
            position += step
        }
        return acceptableMatch
    }

    // Backend class names are read once from the discovery service's meta-data and cached.
    fun createBackendFactory(name: String?): BackendFactory? {
        // delegate doubles as the cache: null means the meta-data has not been read yet. After the
        // first call it holds the name-to-class map, even when empty, so a failed lookup is not
        // retried on later calls.
        if ((delegate as Map<*, *>?) == null) {
            val context = target as Context
            var metadata: Bundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val info = packageManager.getServiceInfo(
                        ComponentName(
                            context,
                            TransportBackendDiscovery::class.java
                        ), PackageManager.GET_META_DATA
                    )
                    metadata = if (info != null) {
                        info.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val entries: Map<*, *>
            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                entries = Collections.emptyMap<Any?, Any?>()
            } else {
                val backends = HashMap<String, String>()

                // Only String values under keys starting with backend: count. Each value is a
                // comma-separated list of names, and every trimmed, non-empty name maps to the key
                // text after the 8-character prefix. For example, backend:org.sample.Factory = "
                // cct , ,fs" maps both cct and fs to org.sample.Factory. If two keys list the same
                // name, whichever key the loop visits last wins.
                for (key in metadata.keySet()) {
                    val rawValue = metadata.get(key)
                    if (rawValue is String && key.startsWith("backend:")) {
                        val parts = rawValue.split(",")

                        for (part in parts) {
                            // The predicate trims spaces and all control characters at or below
                            // the space code, not just blanks.
                            val value = part.trim { it <= ' ' }
                            if (!value.isEmpty()) {
                                backends[value] = key.substring(8)
                            }
                        }
                    }
                }
                entries = backends
            }

            delegate = entries
        }

        // An unknown name, including null, returns before any reflection is attempted.
        val className = (delegate as Map<*, *>)[name] as String?
        if (className == null) {
            return null
        }
        try {
            // The class must extend BackendFactory and have a no-argument constructor. The
            // reflection failures caught below are logged and give null, the same as an unknown
            // name.
            return Class.forName(className)
                .asSubclass(
                    BackendFactory::class.java
                )
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }

        return null
    }

    /**
     * Returns the work_spec_id of each dependency row whose prerequisite_id equals id, in cursor
     * order; no match gives an empty list. A null id binds SQL NULL, and since = never matches
     * NULL in SQL, that also gives an empty list.
     */
    fun getDependentWorkSpecIds(id: String?): ArrayList<String?> {
        val _workDatabase: Database = target as WorkDatabase_Impl
        val _statement = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        // The assertion runs before the query, so a call made where it is not allowed fails before
        // any statement runs.
        _workDatabase.assertNotSuspendingTransaction()
        val _cursor: Cursor = _workDatabase.query(_statement)
        try {
            val _result = ArrayList<String?>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns null both when no row has the key and when that row's long_value is NULL; only the
     * first row is read even if several match.
     */
    fun getPreferenceLong(key: String?): Long? {
        val _workDatabase: Database = target as WorkDatabase_Impl
        val _statement = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        if (key == null) _statement.bindNull(1) else _statement.bindString(1, key)
        _workDatabase.assertNotSuspendingTransaction()
        val _cursor: Cursor = _workDatabase.query(_statement)
        try {
            return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getLong(0) else null
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * DISTINCT makes a tag stored twice for the same id appear once in the list; a null id binds
     * NULL and matches nothing.
     */
    fun getWorkTags(id: String?): ArrayList<String?> {
        val _workDatabase: Database = target as WorkDatabase_Impl
        val _statement = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        _workDatabase.assertNotSuspendingTransaction()
        val _cursor: Cursor = _workDatabase.query(_statement)
        try {
            val _result = ArrayList<String?>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * setTransactionSuccessful runs only if insert returns normally. If insert throws,
     * endTransaction in finally still closes the transaction without the success mark, and the
     * exception propagates to the caller.
     */
    fun runInTransaction(record: WorkRecord?) {
        val _workDatabase: Database = target as WorkDatabase_Impl
        _workDatabase.assertNotSuspendingTransaction()
        _workDatabase.beginTransaction()
        try {
            (delegate as EntityWriter).insert(record)
            _workDatabase.setTransactionSuccessful()
        } finally {
            _workDatabase.endTransaction()
        }
    }

    /**
     * The app's callback is told first, through the framework ActionMode wrapper; then the
     * AppCompat state is torn down. The delayed popup show is cancelled, the action mode view
     * fades out, mActionMode is cleared, new insets are requested for the sub-decor, and the back
     * callback state is updated.
     */
    fun onDestroyActionMode(mode: ActionMode?) {
        val wrapper = target as CallbackWrapper
        wrapper.callback.onDestroyActionMode(wrapper.wrapActionMode(mode))
        val appCompatDelegate = delegate as AppCompatDelegateImpl
        if (appCompatDelegate.mActionModePopup != null) {
            appCompatDelegate.mWindow.decorView.removeCallbacks(appCompatDelegate.mShowActionModePopup)
        }
        if (appCompatDelegate.mActionModeView != null) {
            // Any earlier animation held in mFadeAnim is cancelled before the new fade is stored, so
            // only one fade runs at a time.
            val previousAnimator = appCompatDelegate.mFadeAnim
            if (previousAnimator != null) {
                previousAnimator.cancel()
            }
            val fadeOut = ViewCompat.animate(appCompatDelegate.mActionModeView)
            fadeOut.alpha(0.0f)
            appCompatDelegate.mFadeAnim = fadeOut
            fadeOut.setListener(androidx.appcompat.app.l_2(2, this))
        }
        // mActionMode is cleared before updateBackInvokedCallbackState runs, so that update works
        // from the cleared state rather than the destroyed mode.
        appCompatDelegate.mActionMode = null
        val subDecor = appCompatDelegate.mSubDecor
        val viewProperties = ViewCompat.viewRegistry
        subDecor.requestApplyInsets()
        appCompatDelegate.updateBackInvokedCallbackState()
    }

    /**
     * Insets are requested before the callback runs. Each support Menu is wrapped at most once:
     * the wrapper's menus map caches the MenuWrapperICS, so repeated prepare calls hand the
     * callback the same framework Menu object.
     */
    fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val subDecor = (delegate as AppCompatDelegateImpl).mSubDecor
        val viewProperties = ViewCompat.viewRegistry
        subDecor.requestApplyInsets()
        val wrapper = target as CallbackWrapper
        val callback = wrapper.callback
        val frameworkMode = wrapper.wrapActionMode(mode)
        val menus = wrapper.menus
        var frameworkMenu = menus.get(menu) as Menu?
        if (frameworkMenu == null) {
            // A null menu, or one that is not a SupportMenu, fails this cast instead of being
            // wrapped.
            frameworkMenu = MenuWrapperICS(wrapper.context, menu as SupportMenu)
            menus.put(menu, frameworkMenu)
        }
        return callback.onPrepareActionMode(frameworkMode, frameworkMenu)
    }

    /**
     * A new Handler is created for each call, and the response is passed to EventSinkDelivery
     * together with this object to run later on the main looper, so the caller returns without
     * waiting for delivery.
     */
    fun deliverResultOnMainThread(response: Map<*, *>?) {
        Handler(Looper.getMainLooper()).post(EventSinkDelivery(1, this, response))
    }

    // Only the first result is delivered; later calls are ignored.
    fun finishWithResult(errorCode: String?, response: Map<*, *>?) {
        val pendingResult = (delegate as MethodChannel.Result?) ?: return
        delegate = null
        var payload = response
        // A null response becomes a one-entry map under the key error, using errorCode, or the
        // text unknown when that is null too. The result is reported through success in every
        // case, never through error; for example, (null, null) sends {error=unknown}.
        if (payload == null) {
            val error = errorCode ?: "unknown"
            payload = mapOf(Pair("error", error))
        }
        pendingResult.success(payload)
    }

    /**
     * Inserting at index 0 keeps target ordered newest first; the observer then receives the same
     * list object, not a copy.
     */
    fun pushEntry(entry: io.flutter.plugins.localauth.h_2?) {
        val entries = target as ArrayList<Any?>
        entries.add(0, entry)
        (delegate as ListObserver).onListChanged(entries)
    }

    /**
     * delegate maps each group to the key or keys it was stored under in target, and removeEntry
     * drops that link. The removed value is either a single key or an ObjectList of keys; for each
     * key, removeValueIf is called on target with a predicate matching Pairs whose second element
     * is this group. For example, a group g stored under keys a and b is removed from both keys'
     * entries, while a pair (x, h) stays. A group with no entry does nothing.
     */
    fun removeMapping(group: I_2?) {
        val removed = (delegate as MultiValueStore).removeEntry(group)
        if (removed != null) {
            if (removed !is ObjectList) {
                return (target as MultiValueStore).removeValueIf(removed) { (it as Pair<*, *>).second == group }
            }
            val values = removed.content
            // Iteration stops at size rather than at the length of content, so only the first size
            // slots are read.
            for (index in 0 until removed.size) {
                (target as MultiValueStore).removeValueIf(values[index]) { (it as Pair<*, *>).second == group }
            }
        }
    }

    /**
     * Keyed by the annotation's Java class, so a second annotation of the same type replaces the
     * first. The map is created lazily, and buildFieldInfo takes a copy of it.
     */
    fun putAnnotation(annotation: Annotation) {
        if ((delegate as HashMap<*, *>?) == null) {
            delegate = HashMap<Any, Any>()
        }
        (delegate as HashMap<Any, Any>)[annotation.annotationClass.java] = annotation
    }

    /**
     * Logs with the current target as-is; unlike the code and duration variants below, it never
     * rebuilds target.
     */
    fun logEvent(eventDetails: j1_2?) {
        try {
            logEventInternal(eventDetails, target as t1_2?)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * target is replaced with a value derived from it and code through t1_2.p, so the code
     * persists for later log calls on this instance; the event is then logged through logEvent. A
     * null target fails the first cast inside the try, so nothing is logged and nothing
     * propagates.
     */
    fun logEventWithCode(eventDetails: j1_2?, code: Int) {
        try {
            val responseBuilder: v0_2 = (target as t1_2).g() as s1_2
            responseBuilder.c()
            t1_2.p(responseBuilder.b as t1_2, code)
            target = responseBuilder.a() as t1_2
            logEvent(eventDetails)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The code change is stored back into target, but the duration is applied only to a local
     * copy, so it affects this one event and not later calls. A durationMs of 0 skips the duration
     * step and logs with the freshly updated target.
     */
    fun logEventWithDuration(eventDetails: j1_2?, code: Int, durationMs: Long) {
        try {
            val responseBuilder: v0_2 = (target as t1_2).g() as s1_2
            responseBuilder.c()
            t1_2.p(responseBuilder.b as t1_2, code)
            var responseDetails = responseBuilder.a() as t1_2
            target = responseDetails
            if (durationMs != 0L) {
                val durationBuilder: v0_2 = responseDetails.g() as s1_2
                durationBuilder.c()
                t1_2.r(durationBuilder.b as t1_2, durationMs)
                responseDetails = durationBuilder.a() as t1_2
            }
            logEventInternal(eventDetails, responseDetails)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Leaves target unchanged. aiaEnabled is passed into a rebuilt copy of eventDetails, and a
     * non-zero requestLaunchMs goes only into a local copy of target. A null eventDetails throws
     * at !! inside the try and is caught, so nothing is sent.
     */
    fun logPurchaseHistory(eventDetails: j1_2?, requestLaunchMs: Long, aiaEnabled: Boolean) {
        try {
            val eventBuilder: v0_2 = eventDetails!!.g() as i1_2
            val flagsBuilder: v0_2 = eventDetails.o().g() as y1_2
            flagsBuilder.c()
            A1_2.n(flagsBuilder.b as A1_2, aiaEnabled)
            eventBuilder.c()
            j1_2.s(eventBuilder.b as j1_2, flagsBuilder.a() as A1_2)
            val purchaseHistoryEventDetails = eventBuilder.a() as j1_2
            val responseDetails: t1_2?
            if (requestLaunchMs == 0L) {
                responseDetails = target as t1_2?
            } else {
                val durationBuilder: v0_2 = (target as t1_2).g() as s1_2
                durationBuilder.c()
                t1_2.r(durationBuilder.b as t1_2, requestLaunchMs)
                responseDetails = durationBuilder.a() as t1_2
            }
            logEventInternal(purchaseHistoryEventDetails, responseDetails)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Combines both patterns, and order matters. apiVersion is first stored permanently in target,
     * then requestStartMs is applied to a local copy built from that already updated target, so
     * the event carries both values while later calls keep only the version.
     */
    fun logPurchaseFlow(eventDetails: j1_2?, apiVersion: Int, requestStartMs: Long, aiaEnabled: Boolean) {
        try {
            val responseBuilder: v0_2 = (target as t1_2).g() as s1_2
            responseBuilder.c()
            t1_2.p(responseBuilder.b as t1_2, apiVersion)
            target = responseBuilder.a() as t1_2
            val eventBuilder: v0_2 = eventDetails!!.g() as i1_2
            val flagsBuilder: v0_2 = eventDetails.o().g() as y1_2
            flagsBuilder.c()
            A1_2.n(flagsBuilder.b as A1_2, aiaEnabled)
            eventBuilder.c()
            j1_2.s(eventBuilder.b as j1_2, flagsBuilder.a() as A1_2)
            val purchaseFlowEventDetails = eventBuilder.a() as j1_2
            val responseDetails: t1_2?
            if (requestStartMs == 0L) {
                responseDetails = target as t1_2?
            } else {
                val durationBuilder: v0_2 = (target as t1_2).g() as s1_2
                durationBuilder.c()
                t1_2.r(durationBuilder.b as t1_2, requestStartMs)
                responseDetails = durationBuilder.a() as t1_2
            }
            logEventInternal(purchaseFlowEventDetails, responseDetails)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same flow as logPurchaseHistory, but the rebuilt l1_2 details are sent through
     * logPurchaseInternal instead of logEventInternal.
     */
    fun logPurchaseResult(details: l1_2?, durationMs: Long, aiaEnabled: Boolean) {
        try {
            val eventBuilder: v0_2 = details!!.g() as k1_2
            val flagsBuilder: v0_2 = details.n().g() as y1_2
            flagsBuilder.c()
            A1_2.n(flagsBuilder.b as A1_2, aiaEnabled)
            eventBuilder.c()
            l1_2.q(eventBuilder.b as l1_2, flagsBuilder.a() as A1_2)
            val purchaseLogEventDetails = eventBuilder.a() as l1_2
            val responseDetails: t1_2?
            if (durationMs == 0L) {
                responseDetails = target as t1_2?
            } else {
                val durationBuilder: v0_2 = (target as t1_2).g() as s1_2
                durationBuilder.c()
                t1_2.r(durationBuilder.b as t1_2, durationMs)
                responseDetails = durationBuilder.a() as t1_2
            }
            logPurchaseInternal(purchaseLogEventDetails, responseDetails)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Sends eventDetails under the current target. It has no null check of its own, unlike
     * logEventInternal and logPurchaseInternal, which return early on null input.
     */
    fun logBillingEvent(eventDetails: p1_2?) {
        try {
            val logEventBuilder = C1_2.t()
            logEventBuilder.d(target as t1_2?)
            logEventBuilder.c()
            C1_2.p(logEventBuilder.b as C1_2, eventDetails)
            val billingLogEvent = logEventBuilder.a() as C1_2
            (delegate as BillingTransport).send(billingLogEvent)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * target must be the PlatformViewsController and delegate the PlatformViewsController2; the
     * same bridge object is stored on both controllers' accessibility delegates.
     */
    override fun attachAccessibilityBridge(bridge: AccessibilityBridge?) {
        (target as PlatformViewsController).accessibilityEventsDelegate.accessibilityBridge = bridge
        (delegate as PlatformViewsController2).accessibilityEventsDelegate.accessibilityBridge = bridge
    }

    /**
     * Reads the transport from delegate before building the event, so a wrong delegate fails
     * inside the try and nothing is sent.
     */
    fun logPurchaseUpdate(details: F1_2?) {
        try {
            val billingTransport = delegate as BillingTransport
            val logEventBuilder = C1_2.t()
            logEventBuilder.d(target as t1_2?)
            logEventBuilder.c()
            C1_2.r(logEventBuilder.b as C1_2, details)
            billingTransport.send(logEventBuilder.a() as C1_2)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The answer comes from the PlatformViewsController in target.
     */
    override fun usesVirtualDisplay(viewId: Int): Boolean {
        (delegate as PlatformViewsController2).getPlatformViewById(viewId)
        return (target as PlatformViewsController).usesVirtualDisplay(viewId)
    }

    /**
     * A null result returns before any builder is created, so nothing is sent and the catch is
     * never reached.
     */
    fun logBillingResult(result: G1?) {
        if (result == null) {
            return
        }
        try {
            val logEventBuilder = C1_2.t()
            logEventBuilder.d(target as t1_2?)
            logEventBuilder.c()
            C1_2.s(logEventBuilder.b as C1_2, result)
            (delegate as BillingTransport).send(logEventBuilder.a() as C1_2)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Passes the request unchanged to target's channel handler and returns that handler's value.
     */
    override fun createForTextureLayer(request: PlatformViewCreationRequest?): Long {
        return (target as PlatformViewsController).channelHandler.createForTextureLayer(request)
    }

    /**
     * Shared sink for the j1_2-based methods. It takes the response details chosen by the caller,
     * which may be a local copy different from target, and sends one event through the
     * BillingTransport in delegate.
     */
    fun logEventInternal(eventDetails: j1_2?, responseDetails: t1_2?) {
        if (eventDetails == null) {
            return
        }
        try {
            val logEventBuilder = C1_2.t()
            logEventBuilder.d(responseDetails)
            logEventBuilder.c()
            C1_2.n(logEventBuilder.b as C1_2, eventDetails)
            val billingLogEvent = logEventBuilder.a() as C1_2
            (delegate as BillingTransport).send(billingLogEvent)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    override fun synchronizeToNativeViewHierarchy(visible: Boolean) {
        (target as PlatformViewsController).synchronizeToNativeViewHierarchy = visible
    }

    /**
     * Counterpart of logEventInternal for l1_2 details; it also returns early on null and catches
     * every Throwable.
     */
    fun logPurchaseInternal(eventDetails: l1_2?, responseDetails: t1_2?) {
        if (eventDetails == null) {
            return
        }
        try {
            val logEventBuilder = C1_2.t()
            logEventBuilder.d(responseDetails)
            logEventBuilder.c()
            C1_2.o(logEventBuilder.b as C1_2, eventDetails)
            (delegate as BillingTransport).send(logEventBuilder.a() as C1_2)
        } catch (e: Throwable) {
            v_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    override fun setOrientation(viewId: Int) {
        (delegate as PlatformViewsController2).getPlatformViewById(viewId)
        (target as PlatformViewsController).getPlatformViewById(viewId)
    }

    /**
     * The offset arguments go to target's channel handler unchanged.
     */
    override fun offset(viewId: Int, top: Double, left: Double) {
        (delegate as PlatformViewsController2).getPlatformViewById(viewId)
        (target as PlatformViewsController).channelHandler.offset(viewId, top, left)
    }

    override fun setDirection(viewId: Int, direction: Int) {
        (delegate as PlatformViewsController2).getPlatformViewById(viewId)
        (target as PlatformViewsController).channelHandler.setDirection(viewId, direction)
    }

    /**
     * Builds a new DatabaseConnection on every call from target's context and the DatabaseConfig
     * produced by the nested InstanceProvider in delegate; nothing is cached here.
     */
    override fun get(): Any {
        val context = (target as ContextHolder).context as Context
        val config = (delegate as InstanceProvider).get()
        return DatabaseConnection(context, config as DatabaseConfig)
    }

    /**
     * target is always asked with null; group is passed only to DerivedStateSupport.applyDerived.
     * When delegate's v is negative, target's list is returned unchanged. Otherwise the derived
     * collection comes first and target's list is appended after it, so [a] with [b, c] gives [a,
     * b, c]. A null list from target fails the Iterable cast on that path.
     */
    override fun getCombinedList(group: Int?): List<*>? {
        val targetList = (target as ChangeCollector).getCombinedList(null)
        val derived = delegate as k0_2
        val mark: Int = derived.v
        if (mark < 0) {
            return targetList
        }
        return (
            DerivedStateSupport.applyDerived(
                derived,
                group,
                mark,
                derived.B(derived.b, mark)
            ) as Collection<*>).plus(
            targetList as Iterable<*>
        )
    }

    /**
     * Detaches from both controllers in the same order attachAccessibilityBridge uses.
     */
    override fun detachAccessibilityBridge() {
        (target as PlatformViewsController).detachAccessibilityBridge()
        (delegate as PlatformViewsController2).detachAccessibilityBridge()
    }

    /**
     * Takes a snapshot: the annotation map is copied and wrapped read-only, so later putAnnotation
     * calls do not change a FieldInfo that has already been built. With no annotations yet, an
     * empty map is used.
     */
    fun buildFieldInfo(): FieldInfo {
        val properties = delegate as HashMap<*, *>?
        return FieldInfo(
            target as String?,
            if (properties == null) {
                Collections.emptyMap<Any?, Any?>()
            } else {
                Collections.unmodifiableMap(HashMap<Any?, Any?>(properties))
            }
        )
    }

    /**
     * Passes the request unchanged to target's channel handler.
     */
    override fun createForPlatformViewLayer(request: PlatformViewCreationRequest?) {
        (target as PlatformViewsController).channelHandler.createForPlatformViewLayer(request)
    }

    /**
     * Forwards upward only when mParent is set, with true for onlyRecursive no matter what value
     * this call received.
     */
    fun onFragmentStarted(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentStarted(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * The resize callback is handed to target's channel handler as given, including null.
     */
    override fun resize(request: PlatformViewResizeRequest, callback: PlatformViewBufferResized?) {
        (delegate as PlatformViewsController2).getPlatformViewById(request.viewId)
        (target as PlatformViewsController).channelHandler.resize(request, callback)
    }

    override fun clearFocus(viewId: Int) {
        (delegate as PlatformViewsController2).getPlatformViewById(viewId)
        (target as PlatformViewsController).channelHandler.clearFocus(viewId)
    }

    /**
     * mHost must be set: its context is read first, so a manager without a host throws here before
     * anything is forwarded.
     */
    fun onFragmentPreAttached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val hostContext = fragmentManager.mHost.context
        val parent = fragmentManager.mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentPreAttached(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Clears the sink stored by onListen; both branches do the same thing for every kind.
     */
    override fun onCancel(arguments: Any?) {
        when (kind) {
            17 -> {
                target = null
            }

            else -> {
                target = null
            }
        }
    }

    /**
     * Stores the sink for every kind; a second listen replaces the earlier sink without ending it.
     */
    override fun onListen(arguments: Any?, events: EventSink?) {
        when (kind) {
            17 -> {
                target = events
            }

            else -> {
                target = events
            }
        }
    }

    /**
     * Kind 20 answers permission calls, with the context in target and the PermissionManager in
     * delegate. Every other kind answers the share call, with the PluginBridge in target and the
     * ShareResultManager in delegate.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            20 -> {
                val context = target as Context?
                val permissionManager = delegate as PermissionManager
                val callArgs = call.arguments

                when (call.method) {
                    "checkServiceStatus" -> {
                        // The argument is parsed from its string form, so both an integer and a
                        // numeric string work. A null argument throws at !! and non-numeric text
                        // throws NumberFormatException, both before any result is sent.
                        val serviceNumber = Integer.parseInt(callArgs!!.toString())

                        if (context == null) {
                            Log.d("permissions_handler", "Context cannot be null.")
                            result.error(
                                "PermissionHandler.ServiceManager",
                                "Android context cannot be null.",
                                null
                            )
                            return
                        }

                        // 3, 4 and 5 share one location check, 16 answers 1 unconditionally, 21
                        // checks the Bluetooth adapter, 8 checks calling, and any other number
                        // answers 2.
                        when (serviceNumber) {
                            3, 4, 5 -> {
                                var serviceStatusValue = 0
                                // From API 28 the LocationManager flag decides. Earlier releases
                                // read the secure LOCATION_MODE setting; if that setting is
                                // missing, the exception is printed and the initial 0 is sent.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    val locationManager = context.getSystemService(
                                        LocationManager::class.java
                                    )
                                    serviceStatusValue =
                                        if (locationManager?.isLocationEnabled == true) 1 else 0
                                } else {
                                    val locationMode: Int
                                    try {
                                        locationMode = Settings.Secure.getInt(
                                            context.contentResolver,
                                            Settings.Secure.LOCATION_MODE
                                        )
                                        serviceStatusValue =
                                            if (locationMode != Settings.Secure.LOCATION_MODE_OFF) 1 else 0
                                    } catch (e: Settings.SettingNotFoundException) {
                                        e.printStackTrace()
                                    }
                                }
                                result.success(serviceStatusValue)
                            }

                            16 -> {
                                result.success(1)
                            }

                            21 -> {
                                val manager =
                                    context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                                val adapter = manager.adapter
                                result.success(if (adapter.isEnabled) 1 else 0)
                            }

                            // Answers 2 when the device lacks the telephony feature, has no
                            // TelephonyManager or has PHONE_TYPE_NONE, or when no activity
                            // resolves an ACTION_CALL intent for a sample tel: URI. Otherwise it
                            // answers 1 when the SIM is ready and 0 for any other SIM state.
                            8 -> {
                                val packageManager = context.packageManager

                                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                                    result.success(2)
                                } else {
                                    val telephonyManager =
                                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                                    if (telephonyManager == null || telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                                        result.success(2)
                                    } else {
                                        val callIntent = Intent(
                                            Intent.ACTION_CALL,
                                            Uri.parse("tel:123123")
                                        )
                                        // From API 33 the query passes the flags from
                                        // ResolveFlags.defaultFlags(); older levels pass 0.
                                        val callHandlers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            packageManager.queryIntentActivities(
                                                callIntent,
                                                ResolveFlags.defaultFlags()
                                            )
                                        } else {
                                            packageManager.queryIntentActivities(callIntent, 0)
                                        }

                                        if (callHandlers.isEmpty()) {
                                            result.success(2)
                                        } else {
                                            if (telephonyManager.simState != TelephonyManager.SIM_STATE_READY) {
                                                result.success(0)
                                            } else {
                                                result.success(1)
                                            }
                                        }
                                    }
                                }
                            }

                            else -> result.success(2)
                        }
                    }

                    "shouldShowRequestPermissionRationale" -> {
                        // Needs a current activity, which is checked before the group is resolved.
                        // A group with no Android permissions (null) or with none declared in the
                        // manifest (empty) answers false; otherwise only the first manifest name
                        // is checked.
                        val permissionNumber = Integer.parseInt(callArgs!!.toString())
                        val activity = permissionManager.activity
                        if (activity == null) {
                            Log.d("permissions_handler", "Unable to detect current Activity.")
                            result.error(
                                "PermissionHandler.PermissionManager",
                                "Unable to detect current Android Activity.",
                                null
                            )
                            return
                        }
                        val manifestPermissions =
                            ManifestPermissions.forGroup(
                                activity,
                                permissionNumber
                            )
                        if (manifestPermissions == null) {
                            Log.d(
                                "permissions_handler",
                                "No android specific permissions needed for: $permissionNumber"
                            )
                            result.success(false)
                            return
                        }
                        if (manifestPermissions.isEmpty()) {
                            Log.d(
                                "permissions_handler",
                                "No permissions found in manifest for: $permissionNumber no need to show request rationale"
                            )
                            result.success(false)
                            return
                        }
                        val shouldShowRequestPermissionRationale =
                            ActivityPermissions.shouldShowRationale(
                                permissionManager.activity,
                                manifestPermissions[0] as String
                            )
                        result.success(shouldShowRequestPermissionRationale)
                    }

                    "checkPermissionStatus" -> {
                        // Same parsing rules as checkServiceStatus; the status from
                        // determinePermissionStatus is sent unchanged.
                        val permissionStatus =
                            permissionManager.determinePermissionStatus(Integer.parseInt(callArgs!!.toString()))
                        result.success(permissionStatus)
                    }

                    "openAppSettings" -> {
                        // Any exception from building or starting the intent is reported as
                        // success(false) rather than as an error, so the caller sees only true or
                        // false once the context is known.
                        if (context == null) {
                            Log.d("permissions_handler", "Context cannot be null.")
                            result.error(
                                "PermissionHandler.AppSettingsManager",
                                "Android context cannot be null.",
                                null
                            )
                            return
                        }

                        try {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.data = Uri.parse("package:${context.packageName}")
                            // NEW_TASK lets the settings screen start from a context that is not
                            // an activity; NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen
                            // out of the back stack and the recents list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            context.startActivity(intent)
                            result.success(true)
                        } catch (e: Exception) {
                            result.success(false)
                        }
                    }

                    "requestPermissions" -> {
                        val permissionNumbers = callArgs as List<*>
                        // The callback is built before the checks but stored only after both pass,
                        // so a rejected call leaves the running request's callback and results in
                        // place.
                        val successCallback = PermissionResultCallback(result, 2)
                        if (permissionManager.pendingRequestCount > 0) {
                            result.error(
                                "PermissionHandler.PermissionManager",
                                "A request for permissions is already running, please wait for it to finish before doing another request (note that you can request multiple permissions at the same time).",
                                null
                            )
                            return
                        }
                        if (permissionManager.activity == null) {
                            Log.d("permissions_handler", "Unable to detect current Activity.")
                            result.error(
                                "PermissionHandler.PermissionManager",
                                "Unable to detect current Android Activity.",
                                null
                            )
                            return
                        }
                        // Resetting the callback, result map and counter starts a fresh request;
                        // in the loop below, pendingRequestCount grows by one for each runtime
                        // permission name that still has to be asked.
                        permissionManager.successCallback = successCallback
                        permissionManager.requestResults = HashMap()
                        permissionManager.pendingRequestCount = 0
                        val permissionsToRequest = ArrayList<Any?>()
                        for (element in permissionNumbers) {
                            // Each element must be an Int; any other element fails this cast
                            // partway through the loop, after earlier numbers have been processed.
                            val permission = element as Int
                            // A permission whose status is already 1 is recorded as 1 without
                            // asking; containsKey keeps the first recorded value when the same
                            // number appears twice in the list.
                            if (permissionManager.determinePermissionStatus(permission) == 1) {
                                if (!permissionManager.requestResults.containsKey(permission)) {
                                    permissionManager.requestResults.put(permission, 1)
                                }
                                continue
                            }
                            val names = ManifestPermissions.forGroup(permissionManager.activity, permission)
                            if (names != null && !names.isEmpty()) {
                                val sdkInt = Build.VERSION.SDK_INT
                                // 16, 22, 23, 24, 27 and 34 open dedicated settings screens
                                // through launchSpecialPermission, each with its own request code
                                // from 209 to 214. 22, 24 and 34 take this path only from API 30,
                                // 26 and 31 respectively; below those levels they fall through to
                                // the ordinary request further down. This loop does not add to
                                // pendingRequestCount for them.
                                if (permission == 16) {
                                    permissionManager.launchSpecialPermission(209, "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                                    continue
                                }
                                if (sdkInt >= 30 && permission == 22) {
                                    permissionManager.launchSpecialPermission(210, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                                    continue
                                }
                                if (permission == 23) {
                                    permissionManager.launchSpecialPermission(211, "android.settings.action.MANAGE_OVERLAY_PERMISSION")
                                    continue
                                }
                                if (sdkInt >= 26 && permission == 24) {
                                    permissionManager.launchSpecialPermission(212, "android.settings.MANAGE_UNKNOWN_APP_SOURCES")
                                    continue
                                }
                                if (permission == 27) {
                                    permissionManager.launchSpecialPermission(213, "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
                                    continue
                                }
                                if (sdkInt >= 31 && permission == 34) {
                                    permissionManager.launchSpecialPermission(214, "android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
                                    continue
                                }
                                // Any other number asks for all its manifest names and adds that
                                // many to the counter, so a group with 2 names adds 2. 37 and 0
                                // instead request the calendar write and read pair when
                                // calendarPermissionsDeclared returns true, adding 2, or record 0
                                // when it returns false.
                                if (permission != 37 && permission != 0) {
                                    permissionsToRequest.addAll(names)
                                    permissionManager.pendingRequestCount = names.size + permissionManager.pendingRequestCount
                                    continue
                                }
                                if (permissionManager.calendarPermissionsDeclared()) {
                                    permissionsToRequest.add("android.permission.WRITE_CALENDAR")
                                    permissionsToRequest.add("android.permission.READ_CALENDAR")
                                    permissionManager.pendingRequestCount += 2
                                    continue
                                }
                                permissionManager.requestResults.put(permission, 0)
                                continue
                            }
                            // With no manifest names, the number gets 0, except 22 below API 30,
                            // which gets 2. A value recorded earlier for the same number is kept.
                            if (!permissionManager.requestResults.containsKey(permission)) {
                                permissionManager.requestResults.put(permission, 0)
                                if (permission == 22 && Build.VERSION.SDK_INT < 30) {
                                    permissionManager.requestResults.put(permission, 2)
                                    continue
                                }
                                permissionManager.requestResults.put(permission, 0)
                            }
                        }
                        // All collected names go into one system request with request code 24, so
                        // every group in the call is asked in a single prompt.
                        if (permissionsToRequest.size > 0) {
                            val requestedNames = permissionsToRequest.toArray(arrayOfNulls<String>(0))
                            ActivityPermissions.requestPermissions(permissionManager.activity, requestedNames, 24)
                        }
                        // When nothing was added to the counter, for example because every listed
                        // permission already had status 1, the result map is answered at once.
                        // Otherwise the answer is left to the callback stored in the manager.
                        val pendingCallback = permissionManager.successCallback
                        if (pendingCallback != null && permissionManager.pendingRequestCount == 0) {
                            pendingCallback.result.success(permissionManager.requestResults)
                        }
                    }

                    else -> result.notImplemented()
                }
            }

            else -> {
                // Non-map arguments throw IllegalArgumentException before any state changes. The
                // ready flag guards a single pending share: if it was true it is claimed;
                // otherwise any earlier pending result is answered with the unavailable string
                // before the new result replaces it. Both paths clear
                // SharePlusPendingIntent.result and leave ready false.
                val manager = delegate as ShareResultManager
                val arguments = call.arguments
                if (arguments !is Map<*, *>) {
                    throw IllegalArgumentException("Map arguments expected")
                }
                val ready = manager.ready
                if (ready.compareAndSet(true, false)) {
                    SharePlusPendingIntent.result = ""
                    ready.set(false)
                    manager.pendingResult = result
                } else {
                    val previousResult = manager.pendingResult
                    if (previousResult != null) {
                        previousResult.success("dev.fluttercommunity.plus/share/unavailable")
                    }
                    SharePlusPendingIntent.result = ""
                    ready.set(false)
                    manager.pendingResult = result
                }
                try {
                    if (call.method == "share") {
                        (target as PluginBridge).share(arguments)
                    } else {
                        result.notImplemented()
                    }
                } catch (e: Throwable) {
                    manager.ready.set(true)
                    manager.pendingResult = null
                    result.error("Share failed", e.message, e)
                }
            }
        }
    }

    /**
     * Kind 0 expects a SurfaceProcessorNode in delegate and any other kind a
     * DualSurfaceProcessorNode; either way the SurfaceOutput goes to that node's processor.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                val output = result as SurfaceOutput
                (delegate as SurfaceProcessorNode).processor.onOutputSurface(output)
            }

            else -> {
                val output = result as SurfaceOutput
                (delegate as DualSurfaceProcessorNode).processor.onOutputSurface(output)
            }
        }
    }

    /**
     * For both node kinds, a CancellationException with targets equal to 2 is logged at debug
     * level with the VideoCapture message; any other failure is logged as an error together with
     * the description from TargetNames.
     */
    override fun onFailure(e: Throwable?) {
        when (kind) {
            0 -> {
                val targets = (target as OutConfig).targets
                if (targets == 2 && e is CancellationException) {
                    CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.error(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targets),
                        e
                    )
                }
            }

            else -> {
                val targets = (target as OutConfig).targets
                if (targets == 2 && e is CancellationException) {
                    CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.error(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targets),
                        e
                    )
                }
            }
        }
    }

    /**
     * Same upward forwarding as the other lifecycle methods; a manager without a parent fragment
     * goes straight to its own list.
     */
    fun onFragmentResumed(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentResumed(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards to the parent dispatcher before reading delegate, so the parent sees the event even
     * when the local step throws.
     */
    fun onFragmentPaused(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentPaused(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Only the fragment and the true flag are passed upward; this call's onlyRecursive value is
     * read only in the local step.
     */
    fun onFragmentStopped(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentStopped(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same pattern as onFragmentStopped, applied to the destroyed view.
     */
    fun onFragmentViewDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentViewDestroyed(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun dispose(viewId: Int) {
        (delegate as PlatformViewsController2).getPlatformViewById(viewId)
        (target as PlatformViewsController).channelHandler.dispose(viewId)
    }

    override fun onTouch(touch: PlatformViewTouch) {
        (delegate as PlatformViewsController2).getPlatformViewById(touch.viewId)
        (target as PlatformViewsController).channelHandler.onTouch(touch)
    }

    /**
     * As in onFragmentPreAttached, the host context is read first, so a manager with a null mHost
     * throws before forwarding.
     */
    fun onFragmentAttached(fragment: Fragment, onlyRecursive: Boolean) {
        val fragmentManager = target as FragmentManager
        val hostContext = fragmentManager.mHost.context
        val parent = fragmentManager.mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentAttached(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the destroy event upward when mParent is set, then reads the local list.
     */
    fun onFragmentDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentDestroyed(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the detach event upward when mParent is set, then reads the local list.
     */
    fun onFragmentDetached(fragment: Fragment, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentDetached(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * outState is forwarded as given, including null, so the parent dispatcher sees the same
     * Bundle this call received.
     */
    fun onFragmentSaveInstanceState(fragment: Fragment, outState: Bundle?, onlyRecursive: Boolean) {
        val parent = (target as FragmentManager).mParent
        if (parent != null) {
            parent.parentFragmentManager.mLifecycleCallbacksDispatcher.onFragmentSaveInstanceState(fragment, outState, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Returns null for null or empty JSON and for any exception while parsing, so callers get
         * either the full eight-key map or nothing. A null orderId, signature or signAlgorithm
         * becomes an empty string, and the untouched JSON is kept under raw.
         */
        @JvmStatic
        fun purchaseDataToMap(purchaseJson: String?, signature: String?, signAlgorithm: String?): Map<*, *>? {
            if (purchaseJson != null && purchaseJson.length != 0) {
                try {
                    val data = InAppPurchaseData(purchaseJson)
                    val productId = data.getProductId()
                    val productIdPair = Pair("productId", productId)
                    val purchaseToken = data.getPurchaseToken()
                    val purchaseTokenPair = Pair("purchaseToken", purchaseToken)
                    val orderId = data.getOrderID()
                    val orderIdValue = orderId ?: ""
                    val orderIdPair = Pair("orderId", orderIdValue)
                    val purchaseTime = data.getPurchaseTime()
                    val purchaseTimePair = Pair("purchaseTime", purchaseTime)
                    val purchaseState = data.getPurchaseState()
                    val purchaseStatePair = Pair("purchaseState", purchaseState)
                    val rawPair = Pair("raw", purchaseJson)
                    val signatureValue = signature ?: ""
                    val signaturePair = Pair("signature", signatureValue)
                    val signAlgorithmValue = signAlgorithm ?: ""
                    return mapOf(
                        productIdPair,
                        purchaseTokenPair,
                        orderIdPair,
                        purchaseTimePair,
                        purchaseStatePair,
                        rawPair,
                        signaturePair,
                        Pair("signAlgorithm", signAlgorithmValue)
                    )
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun requestProductInfo(
            requestCounter: IntRef,
            dispatcher: PlatformCallDispatcher,
            products: ArrayList<*>?,
            completionHolder: BooleanRef?,
            result: MethodChannel.Result?,
            productIds: List<String>,
            priceType: Int
        ) {
            // An empty id list returns without incrementing the counter or starting a request.
            if (productIds.isEmpty()) {
                return
            }
            // The counter is incremented before the asynchronous call starts, and both the success
            // and the failure listener receive the same counter, completion holder, result and
            // products list.
            requestCounter.element++
            val request = ProductInfoReq()
            request.setPriceType(priceType)
            request.setProductIds(productIds)
            // dispatcher must have been built by the MainActivity constructor; any other target
            // fails this cast before a request is made.
            Iap.getIapClient(dispatcher.target as MainActivity).obtainProductInfo(request)
                .addOnSuccessListener(PendingRequestCallback(products, dispatcher, requestCounter, completionHolder, result) as OnSuccessListener<ProductInfoResult>)
                .addOnFailureListener(PendingRequestCallback(requestCounter, completionHolder, result, products))
        }
    }
}
