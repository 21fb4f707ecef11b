package cn.telvebex.gamebilling.dialog;

public final class Density {
	public static float scale = 1f;
}
