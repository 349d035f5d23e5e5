/*
 * Wires the native layer, chat, group and conference services into one CoreServiceImpl using
 * Dagger providers built from a single Android Context. The builder checks the context, the
 * constructor links every provider once, and getConfService pulls the top provider, which pulls
 * its dependencies on demand.
 */
package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.core.ImNative;
import com.fenmelix.sdk.core.ImNativeFactory;
import com.fenmelix.sdk.core.chat.ChatServiceImpl;
import com.fenmelix.sdk.core.group.GroupServiceImpl;
import com.fenmelix.sdk.core.group.GroupServiceImplFactory;
import com.fenmelix.sdk.core.meeting.ConfServiceImpl;
import com.fenmelix.sdk.core.meeting.ConfServiceImpl_Factory;
import com.fenmelix.sdk.core.service.CoreServiceImpl;
import com.fenmelix.sdk.core.service.ServiceFactory;

import javax.inject.Provider;

public final class ConfComponentImpl implements ConfComponent {
    private Provider<Context> contextProvider;

    private Provider<ImNative> imNativeProvider;

    private Provider<ChatServiceImpl> chatServiceProvider;

    private Provider<GroupServiceImpl> groupServiceProvider;

    private Provider<ConfServiceImpl> confServiceImplProvider;

    private Provider<CoreServiceImpl> confServiceProvider;

    private ConfComponentImpl(Context contextParam) {
        initialize(contextParam);
    }

    /**
     * Order matters: each factory receives the provider fields as they stand at that moment, so a
     * provider must be assigned before any line that passes it on, or the later factory would hold
     * null.
     */
    private void initialize(final Context contextParam) {
        this.contextProvider = dagger.internal.InstanceFactory.create(contextParam);
        // DoubleCheck makes the native object and the chat service lazy singletons for this
        // component, so every service built here shares one instance of each.
        this.imNativeProvider = dagger.internal.DoubleCheck.provider(ImNativeFactory.create(contextProvider));
        this.chatServiceProvider =
                dagger.internal.DoubleCheck.provider(com.fenmelix.sdk.core.chat.ContextChatFactory.create(contextProvider, imNativeProvider));
        // Unlike the lines around it, this provider is used as returned by its factory, without
        // the DoubleCheck.provider call.
        this.groupServiceProvider = GroupServiceImplFactory.create(imNativeProvider);
        // Also used as returned, without the DoubleCheck.provider call.
        this.confServiceImplProvider = ConfServiceImpl_Factory.create(imNativeProvider);
        this.confServiceProvider = dagger.internal.DoubleCheck.provider(ServiceFactory
                .create(imNativeProvider, contextProvider, chatServiceProvider, groupServiceProvider, confServiceImplProvider));
    }

    public static ConfComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public CoreServiceImpl getConfService() {
        // Nothing is created until the first call; later calls return the same CoreServiceImpl
        // because its provider is wrapped by DoubleCheck.
        return confServiceProvider.get();
    }

    private static final class Builder implements ConfComponent.Builder {
        private Context context;

        @Override
        public ConfComponent.Builder setContext(Context context) {
            return setContextChecked(context);
        }

        @Override
        public ConfComponent build() {
            // setContextChecked already rejects null, so this message only appears when build is
            // called before any context was set.
            dagger.internal.Preconditions.checkNotNull(context, Context.class.getCanonicalName() + " must be set");
            return new ConfComponentImpl(context);
        }

        public Builder setContextChecked(Context context) {
            dagger.internal.Preconditions.checkNotNull(context);
            this.context = context;
            return this;
        }
    }
}
