package f.f.a;

public final class a<TranscodeType> extends k<a<TranscodeType>, TranscodeType> {}
