/*
 * Adapts media tracker events carried in EventData to the b object held in field a. The
 * constructor optionally copies a channel from the tracker config into the player info, then
 * builds that object, passing this instance, which implements b.x0. a() dispatches on event.name.
 * Playhead and QoE updates are only stored in fields c and b_4, while session, play, pause,
 * complete and error events go through b(int, h) with a context. Buffer, seek, bitrate, ad break,
 * ad and chapter events go through h with a b.w0 value.
 */
package com.adobe.marketing.mobile;

import app.heartbeat.rules.b;
import app.heartbeat.rules.c;
import app.heartbeat.rules.d;
import app.heartbeat.rules.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal implementation of Video Heartbeat tracker.
 */
public class VHLShim implements b.x0, MediaTrackerInterface {

	public b a;
	/**
	 * Latest QoE values from a qoeupdate event; an unparsable update keeps the previous value.
	 */
	public d b_4 = null;
	/**
	 * Latest playhead from a playheadupdate event; stays 0 until one arrives.
	 */
	public double c = 0;

	/**
	 * Instantiates a heartbeat tracker using the provided ID, tracker config and player info.
	 *
	 * @param id         {@code String} tracker ID
	 * @param config     {@code Map<String, Variant>} containing tracker configuration information
	 * @param playerInfo player information handed to the heartbeat tracker
	 */
	public VHLShim(final String id, final Map<String, Variant> config, final c playerInfo) {
		String channel = null;

		// If a channel is provided in the tracker config, pass it on in the player info
		if (config != null && config.containsKey("config.channel")) {
			try {
				channel = config.get("config.channel").n();
			} catch (VariantException e) {
				// channel stays unset
			}
		}

		// A missing or empty channel, or one whose read throws, leaves playerInfo.b as the caller
		// set it; VHLTrackerProvider fills it from the media state beforehand.
		if (channel != null && !"".equals(channel)) {
			playerInfo.b = channel;
		}

		a = new b(this, playerInfo);
	}

	/**
	 * Passes event data to the underlying heartbeat tracker for processing.
	 *
	 * @param eventData {@code EventData} representing a tracker event
	 */
	@Override
	public boolean a(final EventData eventData) {
		// Returns false only for null data or a missing event.name; any other input, including an
		// unknown name or an error without an id, returns true.
		if (eventData == null) {
			return false;
		}

		String eventName = eventData.g("event.name", null);

		if (eventName == null) {
			return false;
		}

		Variant param = eventData.i("event.param", null);
		Map metadata = eventData.h("event.metadata", null);

		if (eventName.equals("playheadupdate")) {
			// -1 marks a missing playhead, so a missing or non-numeric time.playhead leaves c
			// unchanged. A param of {"time.playhead": 12.5} sets c to 12.5, while an empty map
			// keeps the old value.
			double playhead = -1;

			if (param != null) {
				Map<String, Variant> paramMap = null;
				try {
					paramMap = param.t();
				} catch (VariantException e) {
					// not a map, playhead stays unset
				}

				if (paramMap != null && paramMap.containsKey("time.playhead")) {
					try {
						playhead = paramMap.get("time.playhead").i();
					} catch (VariantException e) {
						playhead = -1;
					}
				}
			}

			if (playhead != -1) {
				this.c = playhead;
			}
		} else if (eventName.equals("qoeupdate")) {
			d qoeData;
			QoEInfo qoeInfo = QoEInfo.b(param);
			if (qoeInfo == null) {
				qoeData = null;
			} else {
				// Bitrate and dropped frames are truncated to long, so 1500.9 becomes 1500.
				long bitrate = (long) qoeInfo.a_5;
				double startupTime = qoeInfo.d;
				double fps = qoeInfo.c;
				long droppedFrames = (long) qoeInfo.b;
				qoeData = new d();
				qoeData.c("bitrate", Long.valueOf(bitrate));
				qoeData.c("fps", Double.valueOf(fps));
				qoeData.c("droppedFrames", Long.valueOf(droppedFrames));
				qoeData.c("startupTime", Double.valueOf(startupTime));
			}

			if (qoeData != null) {
				this.b_4 = qoeData;
			}
		} else if (eventName.equals("sessionstart")) {
			d mediaInfo;
			b.y0 mediaType = b.y0.Audio;
			MediaInfo info = MediaInfo.b(param);
			// When the info cannot be parsed, a null media info is still passed on and the session
			// start is still issued.
			if (info == null) {
				mediaInfo = null;
			} else {
				String name = info.b;
				String videoId = info.a_5;
				String streamType = info.c;
				// Only MediaType.Video maps to the video type; any other value stays audio.
				mediaType = info.d == MediaType.Video ? b.y0.Video : mediaType;
				Double length = info.e;
				mediaInfo = new d();
				mediaInfo.c("videoId", (Object) videoId);
				mediaInfo.c("name", (Object) name);
				mediaInfo.c("length", (Object) length);
				mediaInfo.c("playhead", Double.valueOf(0.0d));
				// A null stream type is sent as vod, and the playhead always starts at 0.0.
				mediaInfo.c("streamType", (Object) (streamType == null ? "vod" : streamType));
				mediaInfo.c("mediaType", (Object) (mediaType == b.y0.Audio ? "audio" : "video"));
				mediaInfo.c("resumed", (Object) info.f_4);
				mediaInfo.c("preroll_tracking_waiting_time", (Object) info.g);
			}

			b tracker = this.a;
			tracker.f_4.b(tracker.e, "#trackSessionStart");
			// only a HashMap metadata is passed on, as a copy
			Object customMetadata = metadata != null && metadata instanceof HashMap ? new HashMap<>(metadata) : null;
			h context = new h();
			context.c.put(tracker.C, mediaInfo);
			context.c.put(tracker.H, customMetadata);
			// Each lifecycle call passes a fixed integer code with its context: 0 here, and 2, 1,
			// 3, 4 and 5 in the branches below.
			tracker.b(0, context);
		} else if (eventName.equals("complete")) {
			b tracker = this.a;
			tracker.f_4.b(tracker.e, "#trackComplete");
			tracker.b(2, new h());

		} else if (eventName.equals("sessionend")) {
			b tracker = this.a;
			tracker.f_4.b(tracker.e, "#trackSessionEnd");
			tracker.b(1, new h());

		} else if (eventName.equals("play")) {
			b tracker = this.a;
			tracker.f_4.b(tracker.e, "#trackPlay");
			tracker.b(3, new h());

		} else if (eventName.equals("pause")) {
			b tracker = this.a;
			tracker.f_4.b(tracker.e, "#trackPause");
			tracker.b(4, new h());

		} else if (eventName.equals("bufferstart")) {
			// These events carry no data; any param or metadata on them is ignored.
			a.h(b.w0.BufferStart, null, null);
		} else if (eventName.equals("buffercomplete")) {
			a.h(b.w0.BufferComplete, null, null);
		} else if (eventName.equals("seekstart")) {
			a.h(b.w0.SeekStart, null, null);
		} else if (eventName.equals("seekcomplete")) {
			a.h(b.w0.SeekComplete, null, null);
		} else if (eventName.equals("bitratechange")) {
			a.h(b.w0.BitrateChange, null, null);
		} else if (eventName.equals("adbreakstart")) {
			d adBreakData;
			AdBreakInfo adBreakInfo = AdBreakInfo.b(param);
			if (adBreakInfo == null) {
				adBreakData = null;
			} else {
				String adBreakName = adBreakInfo.a_5;
				long adBreakPosition = adBreakInfo.b;
				double adBreakStartTime = adBreakInfo.c;
				adBreakData = new d();
				adBreakData.c("name", adBreakName);
				adBreakData.c("position", Long.valueOf(adBreakPosition));
				adBreakData.c("startTime", Double.valueOf(adBreakStartTime));
			}

			// An unparsable break info is dispatched as null rather than skipped.
			a.h(b.w0.AdBreakStart, adBreakData, null);
		} else if (eventName.equals("adbreakcomplete")) {
			a.h(b.w0.AdBreakComplete, null, null);
		} else if (eventName.equals("adstart")) {
			d adInfo;
			AdInfo adInfoWrapper = AdInfo.b(param);
			if (adInfoWrapper == null) {
				adInfo = null;
			} else {
				String adName = adInfoWrapper.b;
				String adId = adInfoWrapper.a_5;
				long adPosition = adInfoWrapper.c;
				double adLength = adInfoWrapper.d;
				adInfo = new d();
				adInfo.c("name", (Object) adName);
				adInfo.c("adId", (Object) adId);
				adInfo.c("position", (Object) adPosition);
				adInfo.c("length", (Object) adLength);
			}

			// Unlike session start, ad metadata is passed through as given, with no copy and no
			// HashMap check.
			a.h(b.w0.AdStart, adInfo, metadata);
		} else if (eventName.equals("adskip")) {
			a.h(b.w0.AdSkip, null, null);
		} else if (eventName.equals("adcomplete")) {
			a.h(b.w0.AdComplete, null, null);
		} else if (eventName.equals("chapterstart")) {

			d chapterInfoData;

			ChapterInfo chapterInfo = ChapterInfo.b(param);

			if (chapterInfo == null) {
				chapterInfoData = null;
			} else {
				String chapterName = chapterInfo.a_5;
				long chapterPosition = chapterInfo.b;
				double chapterLength = chapterInfo.d;
				double chapterStartTime = chapterInfo.c;
				chapterInfoData = new d();
				chapterInfoData.c("name", chapterName);
				chapterInfoData.c("position", chapterPosition);
				chapterInfoData.c("length", chapterLength);
				chapterInfoData.c("startTime", chapterStartTime);
			}

		    a.h(b.w0.ChapterStart, chapterInfoData, metadata);
		} else if (eventName.equals("chapterskip")) {
			a.h(b.w0.ChapterSkip, null, null);
		} else if (eventName.equals("chaptercomplete")) {

			a.h(b.w0.ChapterComplete, null, null);
		} else if (eventName.equals("error")) {
			// The param map is converted to String values; if conversion throws, errorData stays
			// null and the event is ignored.
			Map<String, String> errorData = null;
			try {
				StringVariantSerializer serializer = new StringVariantSerializer();
				Map<String, Variant> paramMap = param == null ? null : param.t();
				errorData = paramMap == null ? null : new TypedMapVariantSerializer<String>(serializer).b(paramMap);
			} catch (VariantException e) {
				// Map cannot be serialized
			}

			// Without an error.id entry nothing is tracked, though the method still returns true.
			if (errorData != null && errorData.containsKey("error.id")) {
				String errorId = errorData.get("error.id");
				b tracker = this.a;
				tracker.f_4.b(tracker.e, "#trackError");
				h context = new h();
				context.c.put(tracker.I, errorId);
				tracker.b(5, context);
			}
		}

		return true;
	}
}
