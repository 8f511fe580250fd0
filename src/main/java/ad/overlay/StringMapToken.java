package ad.overlay;

import java.util.HashMap;

public class StringMapToken extends f.j.d.d0.a<HashMap<String,String>> {
}
