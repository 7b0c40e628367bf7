package com.solvelin.stub.sensor;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the BLE glucose sensor (the device is not available): a sensor placed in range is
 * found by its advertised name or its MAC address. Once connected it hands each reading it takes
 * to the receiver; readings taken while nobody is connected stay in its memory and are handed over
 * on the next connection. Readings are fed by a test or by the start command through
 * {@link #measure}.
 */
public class GlucoseSensor {
    private static final Map<String, GlucoseSensor> IN_RANGE = new LinkedHashMap<>();

    /** What a connected sensor hands its readings to. */
    public interface Receiver {
        void onReading(BloodGlucoseEntity reading);
    }

    public final String name;
    public final String mac;
    private final List<BloodGlucoseEntity> memory = new ArrayList<>();
    private Receiver receiver;

    public GlucoseSensor(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** Brings the sensor into range (replacing one with the same MAC). */
    public static synchronized void place(GlucoseSensor sensor) {
        IN_RANGE.put(sensor.mac, sensor);
    }

    /** The sensor in range advertising this name, or null. */
    public static synchronized GlucoseSensor scan(String name) {
        for (GlucoseSensor sensor : IN_RANGE.values()) {
            if (sensor.name.equals(name)) {
                return sensor;
            }
        }
        return null;
    }

    /** The sensor in range at this MAC address, or null. */
    public static synchronized GlucoseSensor at(String mac) {
        return IN_RANGE.get(mac);
    }

    /** Connects the receiver; returns the readings kept since the last connection (and forgets them). */
    public synchronized List<BloodGlucoseEntity> connect(Receiver receiver) {
        this.receiver = receiver;
        List<BloodGlucoseEntity> kept = new ArrayList<>(memory);
        memory.clear();
        return kept;
    }

    public synchronized void disconnect() {
        receiver = null;
    }

    /** The sensor takes a reading: handed to the connected receiver, else kept. */
    public void measure(BloodGlucoseEntity reading) {
        Receiver to;
        synchronized (this) {
            to = receiver;
            if (to == null) {
                memory.add(reading);
            }
        }
        if (to != null) {
            to.onReading(reading);
        }
    }
}
