import java.io.Serializable;

/**
 * Carries the combined string of forms and lists, the expression, through util.State.
 */
class PoetryStatable implements Serializable {
	static final long serialVersionUID = 1L;
	String expression;

	PoetryStatable(String expression) {
		this.expression = expression;
	}

	String getExpression() {
		return expression;
	}
}
