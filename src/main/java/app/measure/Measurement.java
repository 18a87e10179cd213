/*
 * Describes the kind of values a measurement holds: Time covers whole values from a fixed minimum
 * of 0 up to maxValue, split into numBuckets, and Percent is a single constant kind with a fixed
 * label.
 */
package app.measure;

import org.jetbrains.annotations.NotNull;

public abstract class Measurement {

	@NotNull
	public final String label;

	public Measurement(String str) {
		this.label = str;
	}

	public static final class Time extends Measurement {

		public final long maxValue;
		public final int numBuckets;

		// One bucket for each value from 0 to max.
		public Time(long j) {
			// For example, max 10 gives 11 buckets; the sum is computed as a long and then
			// narrowed to int.
			this(j, (int)(1L + j));
		}

		@Override
		public final boolean equals(Object of) {
			if (this == of) {
				return true;
			}
			if (!(of instanceof Time)) {
				return false;
			}
			Time time = (Time)of;
			// The label is not compared, since both constructors set it to Time.
			return this.maxValue == time.maxValue && this.numBuckets == time.numBuckets;
		}

		@Override
		public final int hashCode() {
			// The zero term stands for the fixed minimum, so max 10 with 11 buckets hashes to 11 +
			// 10 * 31 = 321.
			return Integer.hashCode(this.numBuckets) + (Long.hashCode(this.maxValue) + Long.hashCode(0L) * 31) * 31;
		}

		@Override
		@NotNull
		public final String toString() {
			StringBuilder sb = new StringBuilder("Time(min=");
			sb.append(0L);
			sb.append(", max=");
			sb.append(this.maxValue);
			sb.append(", numBuckets=");
			return sb.append(this.numBuckets).append(')').toString();
		}

		public Time(long j, int i) {
			super("Time");
			this.maxValue = j;
			this.numBuckets = i;
		}
	}

	public static final class Percent extends Measurement {

		@NotNull
		public static final Percent INSTANCE = new Percent("Percent");

		public Percent(String str) {
			super(str);
		}

		@Override
		public final boolean equals(Object of) {
			if (this == of) {
				return true;
			}
			if (!(of instanceof Percent)) {
				return false;
			}
			// Any two Percent objects are equal whatever label they were built with, which matches
			// the constant hashCode.
			return true;
		}

		@Override
		public final int hashCode() {
			return 1444150994;
		}

		@Override
		@NotNull
		public final String toString() {
			return "Percent";
		}
	}
}
