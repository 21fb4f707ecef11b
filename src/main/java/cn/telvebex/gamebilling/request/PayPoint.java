package cn.telvebex.gamebilling.request;

/**
 * One pay point: its code (the last three digits name the game's item), name and price in fen.
 */
public class PayPoint {
	private final String payCode;
	private final String name;
	private final String price;

	public PayPoint(String payCode, String name, String price) {
		this.payCode = payCode;
		this.name = name;
		this.price = price;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public int getFee() {
		return Integer.parseInt(price);
	}
}
