package ca.cyletra.android.data.repository;

/**
 * Java, because Kotlin callers read isOlympicsExperienceEnabled both as a property and as a call.
 */
public interface OlympicsRepository {
    boolean isOlympicsFlagEnabled();

    boolean isParalympicsFlagEnabled();

    boolean isOlympicsExperienceEnabled();

    void toggleOlympicsExperience(boolean enabled);
}
