package backend;

// One served path: computes the reply from the request and the Store (called under the Store's lock).
public interface Handler {

    Reply handle(Req req) throws Exception;
}
