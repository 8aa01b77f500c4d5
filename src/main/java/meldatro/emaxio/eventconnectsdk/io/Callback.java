package meldatro.emaxio.eventconnectsdk.io;

/**
 * The answer of an asynchronous request: its parsed reply, or the error that stopped it.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onError(MeldatroError error);
}
