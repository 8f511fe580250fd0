/*
 * Describes the playback device by language, hardware, operating system, a device type and user
 * agent, compared by value. Equality and hashing both cover all seven fields, so equal devices
 * always hash the same.
 */
package app.playback.model

class Device(
    val language: String,
    val make: String,
    val model: String,
    val os: String,
    val osVersion: String,
    val type: DeviceType,
    val userAgent: String
) {
    /**
     * Each device type carries the label string given in its constructor; the two Fire entries use
     * labels without a slash.
     */
    enum class DeviceType(val label: String) {
        ANDROID_PHONE("android/phone"),
        ANDROID_TABLET("android/tablet"),
        ANDROID_TV("androidtv"),
        FIRE_TV("firetv"),
        FIRE_OS("firetablet")
    }

    /**
     * Checks the fields in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            (other !is Device) -> return false
            language != other.language -> return false
            make != other.make -> return false
            model != other.model -> return false
            os != other.os -> return false
            osVersion != other.osVersion -> return false
            type != other.type -> return false
            userAgent != other.userAgent -> return false
        }

        return true
    }

    /**
     * Folds the seven field hashes in declaration order, multiplying the running value by 31
     * before each addition; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        return 31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * language.hashCode() +
                                make.hashCode()
                            ) +
                            model.hashCode()
                        ) +
                        os.hashCode()
                    ) +
                    osVersion.hashCode()
                ) +
                type.hashCode()
            ) +
            userAgent.hashCode()
    }

    override fun toString(): String =
        "Device(language=$language, make=$make, model=$model, os=$os, osVersion=$osVersion, " +
            "type=$type, userAgent=$userAgent)"
}
