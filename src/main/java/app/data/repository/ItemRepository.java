/*
 * Typed item source: load returns the items for a CachedResult request, while observe passes lists
 * to a callback and returns a Subscription.
 */
package app.data.repository;

import java.util.List;

import app.rx.Subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ItemRepository<T> {

	@NotNull
	List<T> load(@NotNull CachedResult request);

	@NotNull
	Subscription observe(
		@NotNull CachedResult request,
		@NotNull Function1<? super List<? extends T>, Unit> onUpdate);
}
