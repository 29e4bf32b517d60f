package com.example.administrator.hua_young;

import com.example.administrator.hua_young.server.StubServer;

import org.junit.Before;

import java.util.Map;

import static com.example.administrator.hua_young.Ui.signIn;

/** A fresh server stand-in and a signed-in user for each test. */
public abstract class SignedInTest {

    protected StubServer server;
    protected Map<String, Object> me;

    @Before
    public void signInToAFreshServer() throws Exception {
        server = TestServer.server();
        me = signIn(server);
    }
}
