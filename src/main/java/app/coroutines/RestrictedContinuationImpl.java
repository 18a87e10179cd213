/*
 * Base continuation for restricted coroutines that fixes the context to EmptyCoroutineContext: the
 * constructor rejects a parent with any other context, and getContext always returns the empty
 * one.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {

	public RestrictedContinuationImpl(Continuation<Object> continuation) {
		super(continuation);
		// A null parent is accepted, and the check is by identity against the shared empty-context
		// singleton.
		if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
			throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
		}
	}

	@Override
	@NotNull
	public final CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}
}
