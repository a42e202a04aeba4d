/*
 * Runs one fixed update statement on the connection passed to the constructor.
 */
package com.lorlator.core.defaultdata;

import com.lorlator.jdbc.core.JdbcTemplate;

import java.sql.Connection;

public class UpdateScreenLayoutFixedWidth {
	private final Connection con;

	public UpdateScreenLayoutFixedWidth(Connection con) {
		this.con = con;
	}

	public void run() {
		JdbcTemplate.update(con, updateQuery);
	}

	private static String updateQuery;
	static {
		// The statement text is built once, at class load, by XOR-ing each character with a key
		// picked by its index modulo 5.
		char[] cs= "%scJ\0205\003Th6\025FIT(\021ZH~0Ppb_d\026J_n /TNo0\030\003\032+u"
				.toCharArray(); for (int n=0; n < cs.length; n++) {  switch (n %5) { case 0: cs[n] ^= 112; break; case 1: cs[n] ^= 35; break; case 2: cs[n] ^= 39; break; case 3: cs[n] ^= 11; break; default: cs[n] ^= 68;  } } updateQuery = new String(cs).intern();
	}
}
