/*
 * Collects many unrelated callbacks in one class, and kind plus the target object decide which
 * role an instance plays. Each callback casts target to the type it needs, so an instance works
 * only for the interfaces that match its constructor. The no-argument constructor makes target a
 * one-count latch. onSuccess, onFailure and onCanceled release that latch, and
 * parseSplitInstallXml with kind 0 waits on it, so one thread can block until a task finishes.
 * Other members build event JSON for breadcrumbs, read split-install error XML, add window insets
 * to padding and wire a dependency component from a ComponentContext.
 */
package tasks;

import analytics.EventListener;

import component.Component;

import core.ContextFactory;

import crash.BreadcrumbReceiver;
import crash.BreadcrumbTask;
import crash.CrashController;
import crash.CrashCore;

import errors.ErrorCodes;

import files.FileCallback;
import files.FileSource;

import flow.TransformCall;

import handlers.ActionHandler;

import inject.CachedProviders;
import inject.TunnelException;
import inject.ValueProvider;

import modules.ModuleFactory;

import receivers.ReceiverRegistrar;

import runtime.IndexedProvider;
import runtime.InstanceProvider;
import runtime.Payload;
import runtime.PayloadHandler;
import runtime.SwitchProvider;
import runtime.TaskResults;

import setup.ComponentContext;

import split.ErrorElementHandler;
import split.SplitAction;
import split.SplitFactory;
import split.SplitStep;
import split.SplitXmlParser;

import state.FileCollector;

import support.Holder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.CancelableFontCallback;

import font.picker.ProviderFactory;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TaskAdapter implements SuccessListener, FailureListener, CanceledListener,
        CancelableFontCallback.ApplyFont, ViewUtils.OnApplyWindowInsetsListener, ActionHandler,
        FileCallback, SplitStep, SplitAction, EventListener,
        ReceiverRegistrar, Continuation, SuccessContinuation {

    /**
     * Its type depends on the constructor or on registerAnalyticsListener; a cast to the wrong
     * type throws ClassCastException.
     */
    public Object target;
    /**
     * Only parseSplitInstallXml branches on it: 0 waits on the latch, any other value parses XML.
     */
    public int kind;

    /**
     * The argument is ignored, and target stays null.
     */
    public TaskAdapter(final int dummy) {
        this.kind = 11;
    }

    public TaskAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaskAdapter(final MaterialButtonToggleGroup group) {
        this(3, group);
        this.kind = 3;
    }

    /**
     * The argument is not stored, and target stays null.
     */
    public TaskAdapter(final Object value) {
        this.kind = 14;
    }

    /**
     * With a count of 1, the first success, failure or cancellation releases the waiter; later
     * countDown calls have no effect.
     */
    public TaskAdapter() {
        this.kind = 0;
        this.target = new CountDownLatch(1);
    }

    public TaskAdapter(final Holder holder) {
        this.kind = 13;
        this.target = holder;
    }

    /**
     * Keeps the group's overlay, not the group itself.
     */
    public TaskAdapter(final ViewGroup viewGroup) {
        this.kind = 6;
        this.target = viewGroup.getOverlay();
    }


    /**
     * A bundle {id: 5} named "open" gives {"name":"open","parameters":{"id":5}}; a null bundle
     * fails on keySet.
     */
    public static String buildEventJson(final String name, final Bundle bundle) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject parametersObject = new JSONObject();
        for (final String key : bundle.keySet()) {
            parametersObject.put(key, bundle.get(key));
        }
        jsonObject.put("name", name);
        jsonObject.put("parameters", parametersObject);
        return jsonObject.toString();
    }

    @Override
    public final void parseSplitInstallXml() throws IOException, XmlPullParserException {
        try {
            // Kind 0 blocks until the latch opens; every other kind treats target as a
            // SplitXmlParser positioned on an element.
            switch (this.kind) {
                case 0:
                    ((CountDownLatch) this.target).await();
                    return;
                default: {
                    final SplitXmlParser splitParser = (SplitXmlParser) this.target;
                    // Scans every attribute of the current element; if defaultErrorCode repeats,
                    // the last one wins.
                    for (int i = 0; i < splitParser.parser.getAttributeCount(); ++i) {
                        final XmlPullParser xmlParser = splitParser.parser;
                        if ("defaultErrorCode".equals(xmlParser.getAttributeName(i))) {
                            final String attributeValue = xmlParser.getAttributeValue(i);
                            // A name missing from ErrorCodes.byName stops parsing, e.g. "foo"
                            // gives "foo is unknown error.".
                            final Integer errorCode = (Integer) ErrorCodes.byName.get(attributeValue);
                            if (errorCode == null) {
                                final String valueOf = String.valueOf(attributeValue);
                                throw new IllegalArgumentException(valueOf.concat(" is unknown error."));
                            }
                            splitParser.result.defaultErrorCode = errorCode;
                        }
                    }
                    // Child elements are read only after the default code is set.
                    splitParser.readElements("split-install-error", new ErrorElementHandler(splitParser, 0));
                }
            }
        } catch (Throwable thrown) {
            // Catches failures from both branches and throws them unchanged, including checked
            // ones the method does not declare.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onFileAdded(final FileSource source, final File file, final boolean added) {
        ((Set) ((FileCollector) this.target).files).add(file);
        // One false is enough to mark the collection incomplete; nothing here sets the flag back
        // to true.
        if (!added) {
            ((AtomicBoolean) ((FileCollector) this.target).allAdded).set(false);
        }
    }


    @Override
    public final void registerAnalyticsListener(final BreadcrumbReceiver receiver) {
        // Replaces whatever target held, and logBreadcrumb reads it from then on.
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable) null);
        }
    }


    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final TaskImpl then(Object o) {
        // Ignores its input and always returns a task already completed with TRUE.
        return TaskResults.forResult(Boolean.TRUE);
    }


    @Override
    public final void onFailure(final Exception ex) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void logBreadcrumb(final String name, final Bundle bundle) {
        final BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.target;
        // Until a receiver is registered, breadcrumbs are silently dropped.
        if (receiver != null) {
            try {
                // The timestamp is relative to core.startTime: with a start of 1000 ms and a
                // current time of 4500 ms, the breadcrumb gets 3500.
                final String concat = "$A$:" + buildEventJson(name, bundle);
                final CrashCore core = receiver.core;
                final long currentTimeMillis = System.currentTimeMillis();
                final CrashController controller = core.controller;
                // Queued on the controller's worker rather than written on the calling thread.
                controller.worker.submit(new BreadcrumbTask(controller, currentTimeMillis - core.startTime, concat));
            } catch (JSONException unused) {
                // A serialization failure only logs a warning, and that breadcrumb is lost.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable) null);
            }
        }
    }

    @Override
    public final void apply(final Typeface typeface) {
        // Recalculates only when the typeface changes.
        ((CollapsingTextHelper) this.target).setCollapsedTypeface(typeface);
    }


    @Override
    public final void onSuccess(final Object o) {
        ((CountDownLatch) this.target).countDown();
    }


    @Override public final Object apply(Task task) {
        // The continuation result is always null, whatever the task's outcome.
        return null;
    }

    @Override
    public final Payload runUnchecked(final Payload payload) {
        // Runtime exceptions from the call pass through as they are; checked ones are wrapped in
        // TunnelException.
        final TransformCall call = new TransformCall(payload, (PayloadHandler) this.target);
        final int code = TunnelException.DEFAULT_CODE;
        Payload result;
        try {
            result = (Payload) call.call();
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final Exception ex2) {
            throw new TunnelException("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.", ex2);
        }
        return result;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(
            final View view, final WindowInsetsCompat insets, final ViewUtils.RelativePadding padding) {
        // Adds to the padding passed in rather than replacing it; the top inset is untouched.
        padding.bottom += insets.getSystemWindowInsetBottom();
        // A layout direction of 1 is right-to-left, which swaps sides: with left 10 and right 20,
        // LTR adds 10 to start and 20 to end, while RTL adds 20 to start and 10 to end.
        final boolean isRtl = 1 == view.getLayoutDirection();
        final int left = insets.getSystemWindowInsetLeft();
        final int right = insets.getSystemWindowInsetRight();
        padding.start += (isRtl ? right : left);
        padding.end += (isRtl ? left : right);
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        // The insets are returned unchanged.
        return insets;
    }

    public final Component buildComponent() {
        final ComponentContext context = (ComponentContext) this.target;
        // Building without a context fails, with the canonical name of ComponentContext in the
        // message.
        if (context == null) {
            throw new IllegalStateException(String.valueOf(ComponentContext.class.getCanonicalName()).concat(" must be set"));
        }
        final Component component = new Component();
        (component.self = component).contextProvider = new InstanceProvider(context);
        // Order matters: each provider is built from fields assigned above it, so moving a line
        // would pass null providers in.
        component.switchedProvider = CachedProviders.of(new SwitchProvider((ValueProvider) component.contextProvider, 1));
        component.contextHelperProvider = CachedProviders.of(new ContextFactory(context));
        component.sharedIndexProvider = CachedProviders.of(new IndexedProvider((ValueProvider) component.contextProvider, 2));
        component.auxIndexProvider = CachedProviders.of(new IndexedProvider((ValueProvider) component.contextProvider, 1));
        component.combinedProvider = CachedProviders.of(new SplitFactory((ValueProvider) component.switchedProvider, (ValueProvider) component.contextHelperProvider, (ValueProvider) component.sharedIndexProvider, (ValueProvider) component.auxIndexProvider, 1));
        component.baseSwitchProvider = CachedProviders.of(new SwitchProvider((ValueProvider) component.contextProvider, 0));
        // The only provider here not wrapped by CachedProviders.of.
        component.indexProvider = new IndexedProvider((ValueProvider) component.baseSwitchProvider, 0);
        component.assembledProvider = CachedProviders.of(new SplitFactory((ValueProvider) component.contextProvider, (ValueProvider) component.baseSwitchProvider, (ValueProvider) component.sharedIndexProvider, (ValueProvider) component.indexProvider, 0));
        component.factoryProvider = CachedProviders.of(new ProviderFactory((ValueProvider) component.combinedProvider, (ValueProvider) component.assembledProvider, (ValueProvider) component.baseSwitchProvider, 16, 0));
        // The root provider depends on factoryProvider, so it has to come last.
        component.rootProvider = CachedProviders.of(new ModuleFactory(context, (ValueProvider) component.factoryProvider, 6));
        return component;
    }

    // Rethrows any throwable (such as the latch's InterruptedException) without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes as is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
