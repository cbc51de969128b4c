package app.preview;

public class DeleteBillHandler {
}
