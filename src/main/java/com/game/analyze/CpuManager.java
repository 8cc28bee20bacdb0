/*
 * Static readers over kernel files: getCpuName scans /proc/cpuinfo for the first Hardware or model
 * name line, and the frequency getters read the first line of a cpu0 cpufreq file.
 */
package com.game.analyze;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** CPU figures from /proc/cpuinfo and the cpufreq files; frequencies in kHz, "0" where not known. */
public class CpuManager {
	private static final String CPUFREQ = "/sys/devices/system/cpu/cpu0/cpufreq/";

	public static String getCpuName() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.startsWith("Hardware") || line.startsWith("model name")) {
					// Returns the trimmed text after the first colon, so a line "Hardware : X"
					// yields X.
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		} catch (IOException e) {
		}
		return "";
	}

	public static String getMaxCpuFreq() {
		return readFreq("cpuinfo_max_freq");
	}

	public static String getMinCpuFreq() {
		return readFreq("cpuinfo_min_freq");
	}

	public static String getCurCpuFreq() {
		return readFreq("scaling_cur_freq");
	}

	private static String readFreq(String name) {
		try (BufferedReader reader = new BufferedReader(new FileReader(CPUFREQ + name))) {
			return reader.readLine().trim();
		} catch (IOException | NullPointerException e) {
			return "0";
		}
	}
}
