/*
 * Serves as a shared base whose single untyped holder field is read as a different type by each
 * concrete method: an API client for logging, an encoder for the loader factory, an ArrayDeque for
 * pooling, or a TableRow looked up from a leaderboard. The holder must be set by the matching
 * constructor before the method that casts it runs, or that cast fails. buildMessage is a template
 * step: the subclass's populate fills a proto builder, and the serialized result is wrapped, with
 * an event name, into an EventMessage builder.
 */
package com.appbrain.ads;

import android.content.res.Resources;
import android.widget.TableRow;

import androidx.cardview.widget.CardView$1;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.appbrain.events.EventProtos.EventMessage;
import com.appbrain.events.EventProtos.EventMessage.EventMessageBuilder;
import com.appbrain.proto.ByteString;
import com.appbrain.proto.ProtoMessage;
import com.appbrain.proto.ProtoMessage.EventBuilder;
import com.appbrain.request.PayloadProtos.Payload;
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.model.ByteBufferEncoder;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.vk.api.sdk.VKApiConfig;
import com.vk.api.sdk.chain.ChainArgs;
import com.vk.api.sdk.utils.log.Logger;

import ferp.android.activities.results.Leaderboard;

import java.util.ArrayDeque;
import java.util.List;

public abstract class AbstractRowHolder implements ModelLoaderFactory {
    public abstract void apply(ApiClient result);

    public abstract void populate(EventBuilder builder,
            Payload payload);

	/**
	 * Casts holder to ApiClient and its apiConfig to VKApiConfig, then logs the exception at
	 * WARNING level with an empty message.
	 */
	public void logWarning(Exception dbEx) {
		((VKApiConfig) ((ApiClient)this.holder).apiConfig).logger.log(Logger.LogLevel.WARNING, "", dbEx);
	}

    public EventMessageBuilder buildMessage(ProtoMessage proto, 
            String eventName, Payload payload) {
        // Builds the event in three steps: the subclass fills a fresh builder from the payload,
        // the result is serialized and copied into a ByteString, and both payload and name are set
        // on a new EventMessage builder.
        EventBuilder builder = proto.newBuilder();
        populate(builder, payload);
        EventMessageBuilder eventBuilder = (EventMessageBuilder) EventMessage.DEFAULT_INSTANCE.newBuilder();

		byte[] bytes = builder.build().toByteArray();
		ByteString.Literal copiedByteString = new ByteString.Literal(ByteString.Literal.Copier.copyFrom(bytes, 0, bytes.length));
		// ensureMutable is called before each direct field write, and each write also sets its bit
		// in bits: 4 for payload, 2 for name.
		eventBuilder.ensureMutable();
		EventMessage the_instance = (EventMessage)eventBuilder.message;
		the_instance.bits |= 4;
		the_instance.payload = copiedByteString;
        eventBuilder.ensureMutable();
		EventMessage the_instance1 = (EventMessage)eventBuilder.message;
		the_instance1.bits |= 2;
		the_instance1.name = eventName;

        return eventBuilder;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multi_model_loader_factory) {
        // Ignores the factory argument and wraps holder, cast to ByteBufferEncoder, in a
        // FileLoader built with 0.
        return new FileLoader((ByteBufferEncoder)this.holder, 0);
    }

	/**
	 * What this holds depends on which constructor or setter filled it; each method casts it to
	 * the type it expects.
	 */
	public Object holder;

    public AbstractRowHolder(Object object) {
        this.holder = object;
    }

    public abstract Object call(ChainArgs chainArgs);

    public abstract void onEnd(WindowInsetsAnimationCompat windowInsetsAnimationCompat);

    public abstract void onPrepare(WindowInsetsAnimationCompat windowInsetsAnimationCompat);

    public abstract CardView$1 onStart(WindowInsetsAnimationCompat windowInsetsAnimationCompat, CardView$1 bounds);

    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List list);

    public abstract String getClassName();

	/**
	 * Keeps the pool at no more than 20 entries; once it is full, further objects are silently
	 * dropped rather than queued.
	 */
	public void offer(Poolable poolable) {
		ArrayDeque pool = (ArrayDeque)this.holder;
		if (pool.size() < 20) {
			pool.offer(poolable);
		}
	}

	/**
	 * Resolves the view id by name from prefix and index within the activity's package, e.g.
	 * prefix "a" and i 3 look up "lb_row_a3", then finds that row under the leaderboard's root
	 * view.
	 */
	public AbstractRowHolder(Leaderboard leaderboard, Resources resources, String prefix, int i) {
		this.holder = (TableRow)leaderboard.rootView.findViewById(resources.getIdentifier("lb_row_" + prefix + i, "id", leaderboard.requireActivity().getPackageName()));
	}

	public AbstractRowHolder() {
	}
}
