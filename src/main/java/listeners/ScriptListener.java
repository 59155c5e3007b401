package listeners;

/** Hears how a ScriptParser refresh ended; called on the parser's worker thread. */
public interface ScriptListener {
    /** The promo script file was written from its source. */
    void onSuccess();

    /** The source could not be read; the script file is as it was. */
    void onFailure();
}
