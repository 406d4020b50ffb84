package com.velraria.mid.utils;

public class Constant {

	/** Hashed ids of the devices that get test ads. */
	public static String[] admob_device_ids = {};

	/**
	 * Update server address; SplashAcivity appends the question version. It points at this
	 * machine, where stubs/server/updateserver/UpdateServer answers.
	 */
	public static String server_update = "http://localhost:8085/update?version=";

	/** Texts picked by PlayGame: 0 right answer, 1-2 safe amounts, 3-5 wrong answer, 6-8 time up, 9 give up. */
	public static String[] message = {
		"Jawaban Anda benar!",
		"Jawaban Anda benar! Anda sudah pasti membawa pulang Rp 1.000.000.",
		"Jawaban Anda benar! Anda sudah pasti membawa pulang Rp 32.000.000.",
		"Jawaban Anda salah. Anda pulang tanpa hadiah.",
		"Jawaban Anda salah. Anda membawa pulang Rp 1.000.000.",
		"Jawaban Anda salah. Anda membawa pulang Rp 32.000.000.",
		"Waktu habis! Anda membawa pulang hadiah yang sudah Anda menangkan.",
		"Waktu habis! Anda membawa pulang Rp 1.000.000.",
		"Waktu habis! Anda membawa pulang Rp 32.000.000.",
		"Anda menyerah dan membawa pulang Rp "
	};

	private static final int[] rewards = {50000, 125000, 250000, 500000, 1000000, 2000000, 4000000,
		8000000, 16000000, 32000000, 64000000, 125000000, 250000000, 500000000, 1000000000};

	/** Reward of the ladder for a level from 1 to 15. */
	public static int level_map_reward(int level) {
		return rewards[level - 1];
	}

	/** Writes an amount with dots between the thousands, e.g. 1000000 as "1.000.000". */
	public static String int_to_str(int amount) {
		return String.format(java.util.Locale.GERMANY, "%,d", amount);
	}
}
