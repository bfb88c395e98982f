package callbacks;

/**
 * The font picker dialog that WordAdapter reports to.
 */
public interface PopupAudioListener extends AudioListener {}
