/*
 * Produces sockets with Nagle's algorithm turned off, by delegating each call to the platform
 * default SocketFactory and then setting TCP_NODELAY on the result. Small writes, such as headers
 * or short requests, then go out at once instead of waiting to be merged.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

/**
 * Nagle 알고리즘 비활성화를 위한 SocketFactory.
 */
public class CicSocketFactory extends SocketFactory {
    /**
     * Taken once per instance, and every createSocket overload routes through it.
     */
    private final SocketFactory defaultSocketFactory = SocketFactory.getDefault();

    /**
     * A SocketException here reaches the caller of createSocket as an IOException.
     */
    private void turnOffNagle(@NonNull Socket socket) throws SocketException {
        socket.setTcpNoDelay(true); // Nagle 알고리즘 off
    }

    @Override
    public Socket createSocket() throws IOException {
        // This socket is not yet connected, and the option set now stays in effect when it
        // connects later.
        Socket socket = defaultSocketFactory.createSocket();
        turnOffNagle(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = defaultSocketFactory.createSocket(host, port);
        turnOffNagle(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = defaultSocketFactory.createSocket(host, port, localHost, localPort);
        turnOffNagle(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = defaultSocketFactory.createSocket(host, port);
        turnOffNagle(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = defaultSocketFactory.createSocket(address, port, localAddress, localPort);
        turnOffNagle(socket);
        return socket;
    }
}
