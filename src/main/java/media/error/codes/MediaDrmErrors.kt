/*
 * Builds MediaDrm error message keys from integer codes and precomputes them for codes -2000
 * through -2016, -2500 and -2999.
 */
package media.error.codes

import kotlin.math.abs

object MediaDrmErrors {
    val errorNeg2000 = errorMessage(-2000)
    val errorNeg2001 = errorMessage(-2001)
    val errorNeg2002 = errorMessage(-2002)
    val errorNeg2003 = errorMessage(-2003)
    val errorNeg2004 = errorMessage(-2004)
    val errorNeg2005 = errorMessage(-2005)
    val errorNeg2006 = errorMessage(-2006)
    val errorNeg2007 = errorMessage(-2007)
    val errorNeg2008 = errorMessage(-2008)
    val errorNeg2009 = errorMessage(-2009)
    val errorNeg2010 = errorMessage(-2010)
    val errorNeg2011 = errorMessage(-2011)
    val errorNeg2012 = errorMessage(-2012)
    val errorNeg2013 = errorMessage(-2013)
    val errorNeg2014 = errorMessage(-2014)
    val errorNeg2015 = errorMessage(-2015)
    val errorNeg2016 = errorMessage(-2016)
    val errorNeg2500 = errorMessage(-2500)
    val errorNeg2999 = errorMessage(-2999)

    /**
     * A negative sign becomes a neg_ prefix followed by the magnitude. For example, -2000 gives
     * android.media.MediaDrm.error_neg_2000, while 5 gives android.media.MediaDrm.error_5.
     * Int.MIN_VALUE stays negative under abs, so it keeps its minus sign after neg_.
     */
    fun errorMessage(errorCode: Int): String {
        return "android.media.MediaDrm.error_" + (if (errorCode < 0) "neg_" else "") + abs(errorCode)
    }
}
