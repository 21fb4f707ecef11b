package cn.telvebex.gamebilling.http;

public interface RequestEvents {
}
