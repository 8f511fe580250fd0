/*
 * Glide TransitionOptions subclass with no added behaviour, parameterised with its own type.
 */
package f.f.a;

import com.bumptech.glide.TransitionOptions;

public final class a<TranscodeType> extends TransitionOptions<a<TranscodeType>, TranscodeType> {}
