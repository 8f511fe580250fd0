/*
 * Holds VAST companion data parsed from JSON and sends its tracking URLs as network requests.
 * parseCompanion stores the companion object in companionData, which the overlay later reads for
 * impression and acceptInvitation URLs. fireTrackingEvents enqueues each URL with Requester and
 * passes this object as the callback; its onConfigLoaded ignores the reply.
 */
package ad.vast;

import app.network2.ConfigCallback;
import app.network2.Requester;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class CompanionTracker implements ConfigCallback {

  public VastCompanion companionData = new VastCompanion();

  public void parseCompanion(String companionJson){

    try{
      VastCompanion data = companionData;
      JSONObject json = new JSONObject(companionJson);
      // the companion is only taken when apiFramework is present
      try {
        json.getString("apiFramework");
        // If apiFramework is missing, the previous companion stays. A missing trackingEvents still
        // leaves the new companion stored, because the assignment has already happened.
        data.companion = json.getJSONObject("companion");
        data.companion.getJSONObject("trackingEvents");
      } catch (Exception e) {
      }

      // the string form is built but not used
      JSONObject companion = companionData.companion;
      if (!(companion instanceof JSONObject))
        companion.toString();
      else
        JSONObjectInstrumentation.toString(companion);

    }catch (Exception e){
    }
  }


  public void fireTrackingEvents(JSONArray trackingEvents){
    try {
      for(int i =0; i < trackingEvents.length(); i++){
        Requester.getInstance().enqueueRequest(trackingEvents.getString(i), null, this,  0);
      }
    }catch (Exception e){
    }
  }

  @Override
  public void onConfigLoaded(String data) {

  }
}
