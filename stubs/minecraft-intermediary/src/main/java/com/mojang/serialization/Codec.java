// Stands in for DataFixerUpper's Codec, for JSON through Gson.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

import com.google.gson.JsonElement;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
	/**
	 * Ignores ops and casts the encoder's JsonElement to T, where DataFixerUpper encodes through
	 * ops.
	 */
	@SuppressWarnings("unchecked")
	public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
		try {
			return new DataResult<>(Optional.of((T) encoder.apply(input)));
		} catch (RuntimeException e) {
			return new DataResult<>(Optional.empty());
		}
	}

	public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		try {
			return new DataResult<>(Optional.of(decoder.apply((JsonElement) input)));
		} catch (RuntimeException e) {
			return new DataResult<>(Optional.empty());
		}
	}
}
