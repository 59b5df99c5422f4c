package com.app.core.model;

public class Packet {
}
