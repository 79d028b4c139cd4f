package robot;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the Tudao robot (a device, not rebuilt here). It listens on UDP port 11111 of this machine, decodes and
 * prints each frame the app sends (frame type, lock byte, stick and port values, calibrate and land commands), and
 * answers each datagram to its sender with the 14-byte status frame the app reads: byte 2 echoes the type byte of the
 * frame received, bytes 3-4 the battery, 5-10 the angles X/Y/Z and 11 the safe-mode flag, from its own settings.
 * The firmware update: on the update command (an empty datagram) it connects to the sender's TCP port 33333 and
 * reads the image to its end.
 *
 * Run: java stubs/robot/StandInRobot.java [port] [battery raw, 850 = full] [angle X] [angle Y] [angle Z]
 *      [safe mode, 1 = on]
 */
public class StandInRobot implements Runnable {

    /** One decoded frame. values: aircraft yaw, throttle, right X, right Y; balance Y, X; D0 ports 1-4. */
    public static class Frame {
        public final int type;
        public final String command;
        public final int lock;
        public final int[] values;

        Frame(int type, String command, int lock, int[] values) {
            this.type = type;
            this.command = command;
            this.lock = lock;
            this.values = values;
        }

        @Override
        public String toString() {
            String kind = String.format("type %02X ", type);
            return command != null ? kind + command : kind + "lock " + lock + " values " + Arrays.toString(values);
        }
    }

    public volatile int battery = 850;
    public volatile int angleX;
    public volatile int angleY;
    public volatile int angleZ;
    public volatile int safeMode;
    public volatile boolean print = true;
    /** The newest control frame (not a command) received, or null. */
    public volatile Frame lastControl;
    /** How many of each command (calibrate, land, ...) were received. */
    public final Map<String, Integer> commands = new ConcurrentHashMap<>();
    /** The firmware image received after the update command, or null. */
    public volatile byte[] firmware;
    private volatile boolean updating;

    private final DatagramSocket socket;
    private volatile boolean running = true;

    public StandInRobot(int port) throws SocketException {
        this(port, InetAddress.getLoopbackAddress());
    }

    public StandInRobot(int port, InetAddress address) throws SocketException {
        socket = new DatagramSocket(port, address);
        socket.setSoTimeout(200);
    }

    public StandInRobot start() {
        Thread thread = new Thread(this, "stand-in robot");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        running = false;
        socket.close();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[64];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                if (packet.getLength() == 0) {
                    update(packet.getAddress());
                    continue;
                }
                Frame frame = decode(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (frame == null) {
                    continue;
                }
                if (frame.command == null) {
                    lastControl = frame;
                } else {
                    commands.merge(frame.command, 1, Integer::sum);
                }
                if (print) {
                    System.out.println("robot <- " + frame);
                }
                byte[] status = status(frame.type);
                socket.send(new DatagramPacket(status, status.length, packet.getSocketAddress()));
            } catch (SocketTimeoutException e) {
                // check running again
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void update(final InetAddress app) {
        if (updating) {
            return;
        }
        updating = true;
        System.out.println("robot <- update command, connecting to " + app.getHostAddress() + ":33333");
        new Thread() {
            @Override
            public void run() {
                try (Socket tcp = new Socket(app, 33333)) {
                    firmware = tcp.getInputStream().readAllBytes();
                    System.out.println("robot <- firmware image of " + firmware.length + " bytes");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    static Frame decode(byte[] d) {
        if (d.length < 7 || (d[0] & 0xFF) != 0xFF || (d[1] & 0xFF) != 0xFF) {
            return null;
        }
        int type = d[2] & 0xFF;
        if (d.length == 7 && d[3] == 0x02) {
            return new Frame(type, d[4] == 0x01 ? "land" : d[4] == 0x02 ? "calibrate" : "command " + d[4], 0, null);
        }
        switch (type) {
            case 0x01:
                return new Frame(type, null, d[4], new int[]{int16(d, 5), int16(d, 7), int16(d, 9), int16(d, 11)});
            case 0x03:
                return new Frame(type, null, d[4], new int[]{int16(d, 5), int16(d, 7)});
            default:
                return new Frame(type, null, d[3], new int[]{int16(d, 4), int16(d, 8), int16(d, 12), int16(d, 16)});
        }
    }

    static int int16(byte[] d, int i) {
        return (short) (((d[i] & 0xFF) << 8) | (d[i + 1] & 0xFF));
    }

    byte[] status(int type) {
        return new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) type, (byte) (battery >> 8), (byte) battery,
                (byte) (angleX >> 8), (byte) angleX, (byte) (angleY >> 8), (byte) angleY,
                (byte) (angleZ >> 8), (byte) angleZ, (byte) safeMode, (byte) 0xFF, (byte) 0xFE};
    }

    public static void main(String[] args) throws Exception {
        StandInRobot robot = new StandInRobot(args.length > 0 ? Integer.parseInt(args[0]) : 11111);
        if (args.length > 1) {
            robot.battery = Integer.parseInt(args[1]);
        }
        if (args.length > 2) {
            robot.angleX = Integer.parseInt(args[2]);
        }
        if (args.length > 3) {
            robot.angleY = Integer.parseInt(args[3]);
        }
        if (args.length > 4) {
            robot.angleZ = Integer.parseInt(args[4]);
        }
        if (args.length > 5) {
            robot.safeMode = Integer.parseInt(args[5]);
        }
        System.out.println("stand-in robot on 127.0.0.1:" + robot.socket.getLocalPort());
        robot.run();
    }
}
