/*
 * Turns a recorded list of media hits into a JSON array report for downloaded content. a walks the
 * hits in order and keeps only the stretch from the first sessionStart through the first
 * sessionComplete or sessionEnd. It converts each kept hit with b into EventData and then into a
 * JSON object, and it appends a made-up sessionEnd when the list never closes the session. b
 * flattens one hit into name, metadata, params, player time and session or ad details. It adds
 * values from the MediaState only for sessionStart and adStart.
 */
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadedContentReport {

    /**
     * Generates the event report JSON from the {@code MediaState mediaState} and a {@code List<MediaHit>}
	 * @param jsonService  {@code JSONUtilityService} used to create the report
	 * @param mediaState {@code MediaState} associated with the tracker from the Media tracker class
	 * @param mediaHitList {@code List<MediaHit>} list of hits to include in the report, starting with "sessionStart"
	 * @return the event report JSON string, or an empty String if the MediaState is missing or no session start was found
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public static String a(
        final JsonUtilityService jsonService, final MediaState mediaState, final List<MediaHit> mediaHitList) {
        // A null mediaState returns an empty string before jsonService or the hit list is touched.
        if (mediaState == null) {
            Log.b(
                "DownloadedContentReport",
                "#generateReport() - JSONUtilityService or MediaState not available");
            return "";
        }

        boolean sessionStartFound = false;
        boolean sessionEndFound = false;
        double lastPlayhead = 0.0d;
        long lastTimestamp = 0L;
        final JsonUtilityService.JSONArray jsonEventList = jsonService.c("[]");

        for (final MediaHit event : mediaHitList) {
            if (event == null) {
                continue;
            }

            // Once set, the flag stays true, and the sessionStart hit itself falls through and is
            // reported. For hits [play, sessionStart, play] the first play is dropped and the
            // other two are kept.
            if (!sessionStartFound) {
                sessionStartFound = "sessionStart".equals(event.a);
            }

            if (!sessionStartFound) {
                Log.a("DownloadedContentReport",
                        "Dropping event %s as we have not yet gotten session_start.", event.a);
                continue;
            }

            // The end check runs before the end flag is updated, so the closing hit is still
            // reported and the loop stops on the hit after it. For example, [sessionStart,
            // sessionEnd, pause] keeps two hits and drops pause.
            if (sessionEndFound) {
                Log.a("DownloadedContentReport",
                        "Dropping all remaining events as we have completed the session.");
                break;
            }

            if (!sessionEndFound) {
                sessionEndFound = "sessionComplete".equals(event.a)
                        || "sessionEnd".equals(event.a);
            }

            EventData eventData = b(mediaState, event);

            final JsonUtilityService.JSONObject jsonEvent =
                    jsonService.a(eventData.r());

            if (jsonEvent != null && jsonEventList != null) {
                try {
                    jsonEventList.b(jsonEvent);
                } catch (final JsonException jsonException) {
                    Log.b(
                            "DownloadedContentReport", jsonException.getMessage());
                }
            }

            // Only reported hits update these, so a made-up end reuses the playhead and timestamp
            // of the last kept hit.
            lastPlayhead = event.e;
            lastTimestamp = event.f;
        }

        // Insert missing session end at the end of the list
        if (sessionStartFound && !sessionEndFound) {
            // For [sessionStart at playhead 0, timestamp 100; play at playhead 5, timestamp 200],
            // a sessionEnd with playhead 5 and timestamp 200 is appended.
            MediaHit endMediaHit = new MediaHit("sessionEnd",
                    new HashMap<>(),
                    new HashMap<>(),
                    new HashMap<>(),
                    lastPlayhead,
                    lastTimestamp);

            EventData eventData = b(mediaState, endMediaHit);
            final JsonUtilityService.JSONObject jsonEvent = jsonService.a(eventData.r());

            if (jsonEvent != null && jsonEventList != null) {
                try {
                    jsonEventList.b(jsonEvent);
                } catch (final JsonException jsonException) {
                    Log.b(
                            "DownloadedContentReport", jsonException.getMessage());
                }
            }
        } else if (!sessionStartFound) {
            // Without any sessionStart, including an empty list, the result is an empty string
            // rather than an empty array.
            return "";
        }

        return jsonEventList != null ? jsonEventList.toString() : "";
    }

	/**
	 * Returns an instance of {@code EventData} built off the provided {@code MediaHit}
	 *
	 * @param mediaState {@code MediaState} containing the tracker's config information
	 * @param mediaHit   {@code MediaHit} to convert
	 * @return {@code EventData} corresponding the provided {@code MediaHit}
	 */
    public static EventData b(final MediaState mediaState, final MediaHit mediaHit) {

		final EventData eventData = new EventData();
		/* Set event name */
		String eventTrackName = mediaHit.a;
		eventData.n(MediaCollectionConstants.Report.a.a, eventTrackName);

		/* Set metadata */
		Map<String, String> metaData = mediaHit.c;

		if (metaData.size() > 0) {
			eventData.o(MediaCollectionConstants.Report.d.a, metaData);
		}

		/* Set Params */
		Map<String, Variant> params = mediaHit.d;

		if (params.size() > 0) {
			eventData.q(MediaCollectionConstants.Report.c.a, params);
		}

		/* Set Player Time */
		Map<String, Variant> playerTime = new HashMap<String, Variant>();
		playerTime.put(MediaCollectionConstants.PlayerTime.b.a, new LongVariant(mediaHit.f));
		playerTime.put(MediaCollectionConstants.PlayerTime.a.a, new DoubleVariant(mediaHit.e));

		eventData.q(MediaCollectionConstants.Report.e.a, playerTime);

		/* Set Session Details/Ad Details */
		Map<String, Variant> sessionAdDetails = mediaHit.b;

		// sessionAdDetails is the hit's own map, so the session fields put below also change the
		// MediaHit passed in.
		if (eventTrackName.equals("sessionStart")) {
			sessionAdDetails.put(MediaCollectionConstants.Session.a.a,
					Variant.d(mediaState.l));
			sessionAdDetails.put(MediaCollectionConstants.Session.c.a,
					Variant.c(mediaState.b));

			if (mediaState.k != null) {
				sessionAdDetails.put(MediaCollectionConstants.Session.b.a, Variant.d(
						mediaState.k));
			}

			if (mediaState.n != null) {
				sessionAdDetails.put(MediaCollectionConstants.Session.d.a, Variant.d(mediaState.n));
			}

			if (mediaState.m != null) {
				sessionAdDetails.put(MediaCollectionConstants.Session.e.a, Variant.d(mediaState.m));
			}

			if (mediaState.c != null) {
				sessionAdDetails.put(MediaCollectionConstants.Session.f.a, Variant.d(mediaState.c));
			}

			if (mediaState.o != null) {
				sessionAdDetails.put(MediaCollectionConstants.Session.g.a, Variant.d(mediaState.o));
			}

			String mediaLength = mediaState.p;

			// The length must parse as a whole number: "120" is stored as 120, while "12.5" or
			// "abc" throws and the length is left out.
			if (mediaLength != null && !"".equals(mediaLength)) {
				try {
					int len = Integer.parseInt(mediaLength);
					sessionAdDetails.put(MediaCollectionConstants.Session.h.a, new IntegerVariant(len));
				} catch (NumberFormatException e) {
					// ignore the error
				}
			}

			final List<VisitorID> visitorIds = mediaState.r;

			// Each VisitorID becomes an entry keyed by its d field, holding its b value and the c
			// value of its a_5. Two IDs with the same d keep only the later one.
			if (visitorIds.size() > 0) {
				Map<String, Variant> visitorIdInnerMap = new HashMap<String, Variant>();

				Map<String, Variant> visitorIdObject;

				for (VisitorID visitorId : visitorIds) {
					visitorIdObject = new HashMap<String, Variant>();
					visitorIdObject.put(MediaCollectionConstants.Session.j.a,
							Variant.d(visitorId.b));
					visitorIdObject.put(MediaCollectionConstants.Session.k.a,
							new IntegerVariant(visitorId.a_5.c));
					visitorIdInnerMap.put(visitorId.d, Variant.g(visitorIdObject));
				}

				sessionAdDetails.put(MediaCollectionConstants.Session.i.a,
						Variant.g(visitorIdInnerMap));

			}

			// A Session.l value already present in the hit is kept; mediaState.f is used only when
			// the hit lacks one.
			if (!sessionAdDetails.containsKey(
					MediaCollectionConstants.Session.l.a)) {
				sessionAdDetails.put(MediaCollectionConstants.Session.l.a,
						Variant.d(mediaState.f));
			}

			sessionAdDetails.put(MediaCollectionConstants.Session.m.a,
					Variant.d(mediaState.h));

			String streamType = mediaState.i;

			if (streamType != null && streamType.length() > 0) {
				sessionAdDetails.put(MediaCollectionConstants.Session.n.a,
						Variant.d(streamType));
			}

		} else if (eventTrackName.equals("adStart")) {
			// adStart hits get only mediaState.h; every other event name apart from sessionStart
			// adds nothing from the MediaState.
			sessionAdDetails.put(MediaCollectionConstants.Ad.e.a,
					Variant.d(mediaState.h));
		}

		// The details map is attached only when non-empty, so a play hit with no details carries
		// just its name, player time and any metadata or params.
		if (sessionAdDetails.size() > 0) {
			eventData.q(MediaCollectionConstants.Report.b.a, sessionAdDetails);
		}

		return eventData;
	}
}
